/*
 * Callback that is handed a single item after that item changes.
 */
package k.d.a.a.callbacks;

import shopping.model.Item;

public interface ItemListener {
    public void onItemChanged(Item item);
}
