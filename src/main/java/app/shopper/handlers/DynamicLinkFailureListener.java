/*
 * Logs a failed dynamic link lookup as a warning with its exception; the activity given to the
 * constructor is not kept.
 */
package app.shopper.handlers;

import com.google.android.gms.tasks.OnFailureListener;
import android.util.Log;

import com.welrotor.diamondcoming.shopperslist.MainActivity;

public class DynamicLinkFailureListener implements OnFailureListener {
    public DynamicLinkFailureListener(final MainActivity activity) {
    }

    @Override
    public void onFailure(final Exception exception) {
        Log.w("MainActivity", "getDynamicLink:onFailure", exception);
    }
}
