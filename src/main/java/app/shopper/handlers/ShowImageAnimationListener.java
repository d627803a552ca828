package app.shopper.handlers;

import android.view.animation.Animation;

import com.welrotor.diamondcoming.shopperslist.ShoppingListFragment;

/**
 * Listens while an item's stored photo opens (showItemImage). The image form is made visible
 * before the animation starts, so nothing is left to do when it ends.
 */
public class ShowImageAnimationListener implements Animation.AnimationListener {

    public final ShoppingListFragment fragment;

    public ShowImageAnimationListener(ShoppingListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
