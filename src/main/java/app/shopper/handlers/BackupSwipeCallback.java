/*
 * Swipe callbacks for the backup list: canDismiss answers false for every position. onDismiss only
 * casts its argument, and the constructor ignores its activity.
 */
package app.shopper.handlers;

import com.welrotor.diamondcoming.shopperslist.BackupActivity;

import app.list.adapter.PositionSource;
import app.list.adapter.ViewPositionHelper;
import k.d.a.a.swipe.SwipeTouchListener.Callbacks;

public class BackupSwipeCallback implements Callbacks {

    public BackupSwipeCallback(BackupActivity activity) { }

    @Override
    public boolean canDismiss(int position) {
        return false;
    }

    @Override
    public void onDismiss(PositionSource view, int position) {
        ViewPositionHelper helper = (ViewPositionHelper) view;
    }
}
