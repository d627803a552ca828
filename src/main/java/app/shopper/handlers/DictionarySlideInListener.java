package app.shopper.handlers;

import android.view.animation.Animation;

import com.welrotor.diamondcoming.shopperslist.ShoppingListFragment;

/**
 * Listens while the dictionary panel slides in. The panel and overlay are shown before the
 * animation starts; DictionarySlideOutListener handles the slide-out.
 */
public class DictionarySlideInListener implements Animation.AnimationListener {

    public DictionarySlideInListener(ShoppingListFragment fragment) {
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
