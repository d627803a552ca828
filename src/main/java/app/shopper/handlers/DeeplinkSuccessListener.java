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
public final class DeeplinkSuccessListener implements OnSuccessListener {
    public final DeeplinkView view;

    @Override
    public void onSuccess(Object data) {
        PendingDynamicLinkData linkData = (PendingDynamicLinkData) data;
        Uri deepLink = null;
        if (linkData != null) {
            DynamicLinkData data1 = linkData.dynamicLinkData;
            if (data1 != null) {
                String deepLink1 = data1.getDeepLink();
                if (deepLink1 != null) {
                    deepLink = Uri.parse(deepLink1);
                }
            }
        }

        if (deepLink != null) {
            Log.v("DEEP_LINK", deepLink.toString());
            DeeplinkView deeplinkView = this.view;
            String link = deepLink.toString();
            DeeplinkView.handleDeeplink(deeplinkView, link);
        }

    }

    public DeeplinkSuccessListener(DeeplinkView view) {
        this.view = view;
    }
}
