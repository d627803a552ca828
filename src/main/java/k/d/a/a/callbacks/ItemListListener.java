/*
 * Callback that is handed the full list of items each time they change.
 */
package k.d.a.a.callbacks;

import java.util.ArrayList;

import shopping.model.Item;

public interface ItemListListener {
    public void onItemsChanged(ArrayList<Item> items);
}
