package app.shopper.handlers;

import com.welrotor.diamondcoming.shopperslist.ShoppingListFragment;
import app.support.backup.CategoryBackup;
import app.support.backup.ShoppingListBackup;
import shopping.model.Item;
import k.f.b.r.a;

/**
 * Mirrors the items from one category query into the fragment's model.
 */
public class ItemChildListener implements a {

    public final ShoppingListFragment fragment;

    public ItemChildListener(ShoppingListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void b(k.f.b.r.b dataSnapshot, String s) {
        Item item = k.f.b.r.x.z0.p.a.b(dataSnapshot.a_5.g.getValue(), Item.class);
        if (item != null) {
            fragment.shoppingListModel.addItem(item);
            fragment.refreshList();
        }
    }

    /**
     * Added and changed events are both handled through addItem.
     */
    @Override
    public void c(k.f.b.r.b dataSnapshot, String s) {
        Item item = k.f.b.r.x.z0.p.a.b(dataSnapshot.a_5.g.getValue(), Item.class);
        if (item != null) {
            fragment.shoppingListModel.addItem(item);
            fragment.refreshList();
        }
    }

    @Override
    public void d(k.f.b.r.b dataSnapshot) {
        Item item = k.f.b.r.x.z0.p.a.b(dataSnapshot.a_5.g.getValue(), Item.class);
        if (item != null) {
            ShoppingListBackup model = fragment.shoppingListModel;
            // The item is found through its category_gid. If that category is gone from the model,
            // the item is ignored, but the list still refreshes.
            CategoryBackup cat = model.categories.get(item.category_gid);
            if(cat != null) {
                cat.removeItem(item);
                // Puts the same category object back under its gid.
                model.categories.put(item.category_gid, cat);
            }
            fragment.refreshList();
        }
    }

    @Override
    public void e(k.f.b.r.b dataSnapshot, String s) {
        // ignore
    }

    @Override
    public void a(k.f.b.r.c databaseError) {
    }
}
