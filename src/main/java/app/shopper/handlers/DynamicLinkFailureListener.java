package app.shopper.handlers;

import android.util.Log;

import com.welrotor.diamondcoming.shopperslist.MainActivity;

/**
 * Only logs the failure; the activity argument is not kept.
 */
public class DynamicLinkFailureListener implements k.f.a.b.l.e {
    public DynamicLinkFailureListener(final MainActivity activity) {
    }

    @Override
    public void d(final Exception exception) {
        Log.w("MainActivity", "getDynamicLink:onFailure", exception);
    }
}
