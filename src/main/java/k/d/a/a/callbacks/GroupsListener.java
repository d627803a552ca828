package k.d.a.a.callbacks;

import java.util.ArrayList;

import shopping.model.Item;

/**
 * Single-method listener that is handed a list of Item objects.
 */
public interface GroupsListener {
    public void onGroupsChanged(ArrayList<Item> groups);
}
