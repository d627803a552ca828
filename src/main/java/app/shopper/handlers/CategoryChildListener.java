/*
 * Mirrors category children from the realtime database into the fragment's shopping list model.
 * Added and changed categories are upserted. An added category also gets its own query on the
 * items path, filtered by category_gid, with an ItemChildListener attached, so its items reach the
 * model through that listener. The query and the listener are both kept in lists on the fragment.
 * Removed categories are dropped from the model's category map, and each handled event ends with
 * refreshList.
 */
package app.shopper.handlers;

import android.util.Log;

import app.util.AppUtils;
import app.support.backup.CategoryBackup;
import app.support.backup.ShoppingListBackup;
import shopping.model.Category;
import app.data.repo.ItemRepo;
import com.welrotor.diamondcoming.shopperslist.ShoppingListFragment;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.core.utilities.encoding.CustomClassMapper;
import com.google.firebase.database.Query;
import com.google.firebase.database.core.ChildEventRegistration;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;

public class CategoryChildListener implements ChildEventListener {

    public final ShoppingListFragment fragment;

    public CategoryChildListener(ShoppingListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChildChanged(DataSnapshot dataSnapshot, String s) {
        Log.v("TraceDisplay", "Category" + ".onChildChanged");
        // A snapshot that does not map to Category gives null, and the event is then ignored
        // without a refresh.
        Category cat = CustomClassMapper.convertToCustomClass(dataSnapshot.node.node.getValue(), Category.class);
        if (cat != null) {
            Log.v("TraceDisplay", "Add category - " + cat.toMap().toString());
            // A changed category only updates the model; no item query is created here, so item
            // queries come only from onChildAdded.
            fragment.shoppingListModel.upsertCategory(cat);
            fragment.refreshList();
        }
    }

    @Override
    public void onChildAdded(DataSnapshot dataSnapshot, String s) {
        Log.v("TraceDisplay", "Category" + ".onChildAdded");
        Category category = CustomClassMapper.convertToCustomClass(dataSnapshot.node.node.getValue(), Category.class);
        if (category != null) {
            Log.v("TraceDisplay", "Add category - " + category.toMap().toString());
            fragment.shoppingListModel.upsertCategory(category);
            // Observe the items that belong to the new category
            String gid = category.gid;
            // A new ItemRepo is built on the fragment's reference just to reach its item
            // reference. The query matches category_gid against this category's gid, so category
            // g1 observes only items whose category_gid is g1.
            DatabaseReference itemsRef = new ItemRepo(fragment.dbRef).dbRef;
            Query query = AppUtils.childEquals(new StringBuilder("/"), ItemRepo.itemsPath, itemsRef,
                    "category_gid", gid);
            // Kept on the fragment together with the listener added below; nothing in this class
            // removes them.
            fragment.itemQueries.add(query);
            ItemChildListener listener = new ItemChildListener(fragment);
            // Registering this ChildEventRegistration routes the category's item events to the new
            // ItemChildListener.
            query.addEventRegistration(new ChildEventRegistration(query.repo, listener, query.getSpec()));
            fragment.itemListeners.add(listener);
            fragment.refreshList();
        }
    }

    @Override
    public void onChildRemoved(DataSnapshot dataSnapshot) {
        Log.v("TraceDisplay", "Category" + ".onChildRemoved");
        Category category = CustomClassMapper.convertToCustomClass(dataSnapshot.node.node.getValue(), Category.class);
        if (category != null) {
            Log.v("TraceDisplay", "Remove category - " + category.toMap().toString());
            ShoppingListBackup model = fragment.shoppingListModel;
            // Only the map entry goes away; the item query and listener registered for this
            // category stay in the fragment's lists.
            CategoryBackup existing = model.categories.get(category.gid);
            if(existing != null) {
                model.categories.remove(category.gid);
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
