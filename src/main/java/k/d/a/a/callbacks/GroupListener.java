package k.d.a.a.callbacks;

import shopping.model.Item;

/**
 * Single-method listener that is handed one Item object.
 */
public interface GroupListener {
    public void onGroupChanged(Item groupItem);
}
