/*
 * Swipe callbacks that turn swipe-to-dismiss off: canDismiss returns false for every position, and
 * neither the constructor nor onDismiss acts on its arguments.
 */
package app.shopper.handlers;

import com.welrotor.diamondcoming.shopperslist.ShoppingListFragment;

import k.d.a.a.swipe.SwipeTouchListener;
import app.list.adapter.PositionSource;
import app.list.adapter.ViewPositionHelper;

public class ShoppingListSwipeCallback implements SwipeTouchListener.Callbacks {


    public ShoppingListSwipeCallback(ShoppingListFragment fragment){

    }

    @Override
    public boolean canDismiss(int position) {
        return false;
    }

    @Override
    public void onDismiss(PositionSource abstractPage, int position) {
        ViewPositionHelper page = (ViewPositionHelper) abstractPage;
    }
}
