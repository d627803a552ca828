/*
 * The activity is captured at construction, so the flag is cleared on that same instance no matter
 * how much later run is called.
 */
package app.shopper.handlers;

import com.welrotor.diamondcoming.shopperslist.MainActivity;

/**
 * Runnable that only ever sets mainActivity.backPressedOnce to false.
 */
public class ResetFlagTask implements Runnable {
    public final MainActivity mainActivity;

    public ResetFlagTask(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void run() {
        mainActivity.backPressedOnce = false;
    }
}
