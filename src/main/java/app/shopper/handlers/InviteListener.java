/*
 * Holds the main activity as the callback handed to ContributorFragment when the list menu opens
 * the invite dialog; it declares no methods of its own.
 */
package app.shopper.handlers;

import com.welrotor.diamondcoming.shopperslist.Dialog.ContributorFragment;
import com.welrotor.diamondcoming.shopperslist.MainActivity;

public class InviteListener implements ContributorFragment.ContributorCallback {

    public final MainActivity mainActivity;

    public InviteListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }
}
