/*
 * Callback that is handed one shopping list after it changes.
 */
package k.d.a.a.callbacks;

import shopping.model.ShoppingList;

public interface ShoppingListListener {
    public void onShoppingListChanged(ShoppingList shoppingList);
}
