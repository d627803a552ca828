/*
 * Callback receiving a boxed Boolean about existence, which as a boxed value may be null.
 */
package k.d.a.a.callbacks;

public interface ExistsListener {
    public void onExists(Boolean exists);
}
