package k.d.a.a.callbacks;

import shopping.model.ShoppingList;

/**
 * Single-method listener that is handed one ShoppingList object.
 */
public interface TagListener {
    public void onTagChanged(ShoppingList tagItem);
}
