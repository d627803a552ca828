/*
 * Pulls the deep link out of a pending dynamic link result and passes it to
 * MainActivity.handleDeepLink. A null result, null link data or missing link does nothing.
 */
package app.shopper.handlers;

import com.google.android.gms.tasks.OnSuccessListener;
import android.net.Uri;
import android.util.Log;

import com.welrotor.diamondcoming.shopperslist.MainActivity;

import com.google.firebase.dynamiclinks.internal.DynamicLinkData;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;

public class DeepLinkSuccessListener implements OnSuccessListener<PendingDynamicLinkData> {
    public final MainActivity activity;

    public DeepLinkSuccessListener(final MainActivity activity){
        this.activity = activity;
    }

    @Override
    public void onSuccess(PendingDynamicLinkData pendingDynamicLinkData) {

        Uri deepLink = null;
        if (pendingDynamicLinkData != null) {
            DynamicLinkData deepLinkState = pendingDynamicLinkData.dynamicLinkData;
            if(deepLinkState != null) {
                // The link is parsed to a Uri here and turned back into a string for
                // handleDeepLink.
                deepLink = deepLinkState.getDeepLink()== null?null: Uri.parse(deepLinkState.getDeepLink());
            }
        }

        if (deepLink != null) {
            Log.v("DEEP_LINK", deepLink.toString());
            MainActivity.handleDeepLink(this.activity, deepLink.toString());
        }
    }
}
