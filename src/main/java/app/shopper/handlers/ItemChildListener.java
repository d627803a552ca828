/*
 * Applies realtime item events to the fragment's shopping list model. Added and changed items both
 * go through addItem. Removed items are taken out of the category named by their category_gid, and
 * each handled event ends with refreshList. CategoryChildListener attaches one instance to each
 * category's item query.
 */
package app.shopper.handlers;

import com.welrotor.diamondcoming.shopperslist.ShoppingListFragment;
import app.support.backup.CategoryBackup;
import app.support.backup.ShoppingListBackup;
import shopping.model.Item;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.core.utilities.encoding.CustomClassMapper;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;

public class ItemChildListener implements ChildEventListener {

    public final ShoppingListFragment fragment;

    public ItemChildListener(ShoppingListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChildChanged(DataSnapshot dataSnapshot, String s) {
        Item item = CustomClassMapper.convertToCustomClass(dataSnapshot.node.node.getValue(), Item.class);
        if (item != null) {
            // addItem receives changed items as well as new ones, so it is handed items the model
            // may already hold.
            fragment.shoppingListModel.addItem(item);
            fragment.refreshList();
        }
    }

    @Override
    public void onChildAdded(DataSnapshot dataSnapshot, String s) {
        Item item = CustomClassMapper.convertToCustomClass(dataSnapshot.node.node.getValue(), Item.class);
        if (item != null) {
            fragment.shoppingListModel.addItem(item);
            fragment.refreshList();
        }
    }

    @Override
    public void onChildRemoved(DataSnapshot dataSnapshot) {
        Item item = CustomClassMapper.convertToCustomClass(dataSnapshot.node.node.getValue(), Item.class);
        if (item != null) {
            ShoppingListBackup model = fragment.shoppingListModel;
            // If the item's category is no longer in the model, nothing is removed, but the list
            // is still refreshed.
            CategoryBackup cat = model.categories.get(item.category_gid);
            if(cat != null) {
                cat.removeItem(item);
                // The same CategoryBackup object is put back under the same key after removeItem
                // has changed it.
                model.categories.put(item.category_gid, cat);
            }
            fragment.refreshList();
        }
    }

    @Override
    public void onChildMoved(DataSnapshot dataSnapshot, String s) {
        // ignore
    }

    @Override
    public void onCancelled(DatabaseError databaseError) {
    }
}
