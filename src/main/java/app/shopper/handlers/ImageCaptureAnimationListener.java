package app.shopper.handlers;

import android.view.animation.Animation;

import com.welrotor.diamondcoming.shopperslist.ShoppingListFragment;

/**
 * Listens while the captured-photo preview slides in (command 111). The preview, overlay and menu
 * are set up before the animation starts, so nothing is left to do when it ends.
 */
public class ImageCaptureAnimationListener implements Animation.AnimationListener {

    public final ShoppingListFragment fragment;

    public ImageCaptureAnimationListener(ShoppingListFragment fragment) {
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
