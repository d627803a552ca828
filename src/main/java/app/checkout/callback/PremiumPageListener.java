/*
 * Callback a host implements so it can be told which page position to show.
 */
package app.checkout.callback;

public interface PremiumPageListener {
    void showPage(int pos);
}
