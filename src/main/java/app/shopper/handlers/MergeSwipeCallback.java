/*
 * Swipe callbacks for the merge screen: canDismiss answers false for every position. onDismiss
 * only casts its argument, and the constructor ignores its activity.
 */
package app.shopper.handlers;

import com.welrotor.diamondcoming.shopperslist.MergeShoppingList;

import app.list.adapter.PositionSource;
import app.list.adapter.ViewPositionHelper;
import k.d.a.a.swipe.SwipeTouchListener.Callbacks;

public class MergeSwipeCallback implements Callbacks {

    public MergeSwipeCallback(MergeShoppingList activity) { }

    @Override
    public boolean canDismiss(int position) {
        return false;
    }

    @Override
    public void onDismiss(PositionSource view, int position) {
        ViewPositionHelper helper = (ViewPositionHelper) view;
    }
}
