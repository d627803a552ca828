package app.shopper.handlers;

import android.util.Log;

import app.util.AppUtils;
import app.support.backup.CategoryBackup;
import app.support.backup.ShoppingListBackup;
import shopping.model.Category;
import app.data.repo.ItemRepo;
import com.welrotor.diamondcoming.shopperslist.ShoppingListFragment;
import k.f.b.r.a;

/**
 * Mirrors category children into the fragment's shopping list model. Each added category also gets
 * its own item query and listener.
 */
public class CategoryChildListener implements a {

    public final ShoppingListFragment fragment;

    public CategoryChildListener(ShoppingListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void b(k.f.b.r.b dataSnapshot, String s) {
        Log.v("TraceDisplay", "Category" + ".onChildChanged");
        Category cat = k.f.b.r.x.z0.p.a.b(dataSnapshot.a_5.g.getValue(), Category.class);
        if (cat != null) {
            Log.v("TraceDisplay", "Add category - " + cat.toMap().toString());
            fragment.shoppingListModel.upsertCategory(cat);
            fragment.refreshList();
        }
    }

    /**
     * Every call registers one more item query and listener for the new category.
     */
    @Override
    public void c(k.f.b.r.b dataSnapshot, String s) {
        Log.v("TraceDisplay", "Category" + ".onChildAdded");
        Category category = k.f.b.r.x.z0.p.a.b(dataSnapshot.a_5.g.getValue(), Category.class);
        if (category != null) {
            Log.v("TraceDisplay", "Add category - " + category.toMap().toString());
            fragment.shoppingListModel.upsertCategory(category);
            // Observe the items that belong to the new category
            String gid = category.gid;
            k.f.b.r.g itemsRef = new ItemRepo(fragment.dbRef).dbRef;
            // Matches items whose category_gid equals this category's gid.
            k.f.b.r.o_2 query = AppUtils.childEquals(new StringBuilder("/"), ItemRepo.itemsPath, itemsRef,
                    "category_gid", gid);
            // The query and its listener are added together, to itemQueries and itemListeners.
            fragment.itemQueries.add(query);
            ItemChildListener listener = new ItemChildListener(fragment);
            query.b(new k.f.b.r.x.b(query.a_5, listener, query.e()));
            fragment.itemListeners.add(listener);
            fragment.refreshList();
        }
    }

    @Override
    public void d(k.f.b.r.b dataSnapshot) {
        Log.v("TraceDisplay", "Category" + ".onChildRemoved");
        Category category = k.f.b.r.x.z0.p.a.b(dataSnapshot.a_5.g.getValue(), Category.class);
        if (category != null) {
            Log.v("TraceDisplay", "Remove category - " + category.toMap().toString());
            ShoppingListBackup model = fragment.shoppingListModel;
            // Removes the whole category entry, items included. A gid not in the map changes
            // nothing.
            CategoryBackup existing = model.categories.get(category.gid);
            if(existing != null) {
                model.categories.remove(category.gid);
            }
            // The list refreshes whenever the snapshot parsed, even if nothing was removed.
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
