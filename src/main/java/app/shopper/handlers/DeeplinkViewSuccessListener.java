/*
 * Handles a successful dynamic-link lookup for DeeplinkView. The deep link string from the result
 * is parsed into a Uri and, when present, logged and passed with the view to
 * DeeplinkView.handleDeeplink.
 */
package app.shopper.handlers;

import com.google.android.gms.tasks.OnSuccessListener;
import android.net.Uri;
import android.util.Log;

import com.welrotor.diamondcoming.shopperslist.DeeplinkView;

import com.google.firebase.dynamiclinks.internal.DynamicLinkData;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;

/**
 * Reads the link string from the result. A null result, inner object or string leaves deepLink
 * null, and then nothing happens.
 */
public final class DeeplinkViewSuccessListener implements OnSuccessListener<PendingDynamicLinkData> {
    public final DeeplinkView view;

    @Override
    public void onSuccess(PendingDynamicLinkData linkData) {
        Uri deepLink = null;
        if (linkData != null) {
            DynamicLinkData linkState = linkData.dynamicLinkData;
            if (linkState != null) {
                String linkText = linkState.getDeepLink();
                if (linkText != null) {
                    deepLink = Uri.parse(linkText);
                }
            }
        }

        if (deepLink != null) {
            Log.v("DEEP_LINK", deepLink.toString());
            // The Uri is turned back into text, so handleDeeplink receives the string form of the
            // parsed Uri rather than the Uri itself.
            DeeplinkView.handleDeeplink(this.view, deepLink.toString());
        }

    }

    public DeeplinkViewSuccessListener(DeeplinkView view) {
        this.view = view;
    }
}
