/*
 * Interface with no methods; ViewPositionHelper implements it.
 */
package app.list.adapter;

public interface PositionSource {
}
