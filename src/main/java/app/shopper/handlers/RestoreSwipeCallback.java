/*
 * Swipe callbacks for the restore screen. canDismiss returns false for every position, so no row
 * can be swiped away. The constructor keeps nothing from the activity.
 */
package app.shopper.handlers;

import app.list.adapter.PositionSource;
import app.list.adapter.ViewPositionHelper;
import k.d.a.a.swipe.SwipeTouchListener;

import com.welrotor.diamondcoming.shopperslist.RestoreBackupActivity;

public class RestoreSwipeCallback implements SwipeTouchListener.Callbacks {

    public RestoreSwipeCallback(RestoreBackupActivity restoreBackupActivity) {

    }

    @Override
    public void onDismiss(PositionSource recyclerView, int position) {
        ViewPositionHelper viewPositionHelper = (ViewPositionHelper) recyclerView;
    }

    @Override
    public boolean canDismiss(int position) {
        return false;
    }
}
