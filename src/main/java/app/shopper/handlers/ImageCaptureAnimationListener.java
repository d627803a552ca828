package app.shopper.handlers;

import com.welrotor.diamondcoming.shopperslist.ShoppingListFragment;

/**
 * Listens while the captured-photo preview slides in (command 111). The preview, overlay and menu
 * are set up before the animation starts, so nothing is left to do when it ends.
 */
public class ImageCaptureAnimationListener extends DictionarySlideInListener {

    public ImageCaptureAnimationListener(ShoppingListFragment fragment) {
        super(fragment);
    }
}
