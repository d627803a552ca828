package app.shopper.handlers;

import com.welrotor.diamondcoming.shopperslist.ShoppingListFragment;

/**
 * Listens while an item's stored photo opens (showItemImage). The image form is made visible
 * before the animation starts, so nothing is left to do when it ends.
 */
public class ShowImageAnimationListener extends DictionarySlideInListener {

    public ShowImageAnimationListener(ShoppingListFragment fragment) {
        super(fragment);
    }
}
