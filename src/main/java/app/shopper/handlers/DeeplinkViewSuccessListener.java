package app.shopper.handlers;

import com.google.android.gms.tasks.OnSuccessListener;
import android.net.Uri;
import android.util.Log;

import com.welrotor.diamondcoming.shopperslist.DeeplinkView;

import k.f.b.t.d.a;

/**
 * Reads the link string from the result. A null result, inner object or string leaves deepLink
 * null, and then nothing happens.
 */
public final class DeeplinkViewSuccessListener implements OnSuccessListener<k.f.b.t.b> {
    public final DeeplinkView view;

    @Override
    public void onSuccess(k.f.b.t.b linkData) {
        Uri deepLink = null;
        if (linkData != null) {
            a linkState = linkData.a;
            if (linkState != null) {
                String linkText = linkState.h;
                if (linkText != null) {
                    deepLink = Uri.parse(linkText);
                }
            }
        }

        if (deepLink != null) {
            Log.v("DEEP_LINK", deepLink.toString());
            DeeplinkView.handleDeeplink(this.view, deepLink.toString());
        }

    }

    public DeeplinkViewSuccessListener(DeeplinkView view) {
        this.view = view;
    }
}
