package app.shopper.handlers;

import com.google.android.gms.tasks.OnSuccessListener;
import android.net.Uri;
import android.util.Log;

import com.welrotor.diamondcoming.shopperslist.MainActivity;

import k.f.b.t.d.a;

public class DeepLinkSuccessListener implements OnSuccessListener<k.f.b.t.b> {
    public final MainActivity activity;

    public DeepLinkSuccessListener(final MainActivity activity){
        this.activity = activity;
    }

    @Override
    public void onSuccess(k.f.b.t.b pendingDynamicLinkData) {

        Uri deepLink = null;
        if (pendingDynamicLinkData != null) {
            a deepLinkState = pendingDynamicLinkData.a;
            if(deepLinkState != null) {
                deepLink = deepLinkState.h== null?null: Uri.parse(deepLinkState.h);
            }
        }

        if (deepLink != null) {
            Log.v("DEEP_LINK", deepLink.toString());
            MainActivity.handleDeepLink(this.activity, deepLink.toString());
        }
    }
}
