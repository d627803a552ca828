/*
 * Reads and writes category records under the categories node of the given reference. Reads
 * register single-shot listeners that map snapshots to Category objects and report through
 * callbacks, with null or the partial list on cancellation. Writes build paths from categoriesPath
 * and a category gid, and new gids come from Firebase push keys.
 */
package app.data.repo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import k.d.a.a.callbacks.CategoryListener;
import k.d.a.a.callbacks.CategoryListListener;
import shopping.model.Category;

import app.util.AppUtils;

public class CategoryRepo {
    /**
     * Public and not final, so changing it redirects every path this class builds afterwards.
     */
    public static String categoriesPath;
    public DatabaseReference dbRef;

    static {
        AppUtils.ensureInitialized();
        categoriesPath = "categories";
    }

    public CategoryRepo(DatabaseReference dbRef) {
        this.dbRef = dbRef;
    }

    /**
     * Gives the query for one category node without reading it, e.g. gid abc gives
     * /categories/abc.
     */
    public Query categoryRef(String categoryGid) {
        return dbRef.child("/" + categoriesPath + "/" + categoryGid);
    }

    public void getCategory(final String categoryGid, final CategoryListener listener) {
        final Query ref = dbRef.child("/" + categoriesPath + "/" + categoryGid);
        ref.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // getValue yields null for a missing node, so an absent category and a cancelled
                // read both reach the listener as null.
                Category category = dataSnapshot.getValue(Category.class);
                listener.onCategoryChanged(category);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                listener.onCategoryChanged(null);
            }
        });
    }

    public void getCategoriesByShoppingList(String shoppingListGid, final CategoryListListener listener) {
        final ArrayList categories = new ArrayList();
        // Matches children of categories whose shopping_list_gid field equals the argument; a
        // fresh result list is made per call, so separate lookups never share results.
        final Query myRef = dbRef.child("/" + categoriesPath).orderByChild("shopping_list_gid").equalTo(shoppingListGid);
        myRef.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                for (DataSnapshot postSnapshot : dataSnapshot.getChildren()) {
                    Category category = postSnapshot.getValue(Category.class);
                    categories.add(category);
                }
                listener.onCategoriesChanged(categories);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                listener.onCategoriesChanged(categories);
            }
        });
    }

    public String newCategoryKey() {
        // push().getKey() creates a unique key on the client without writing anything, so the key
        // can be used before the record exists.
        return dbRef.child(categoriesPath).push().getKey();
    }

    public String addCategory(Category category) {
        // Replaces any gid the caller set, and the caller's object keeps the new gid afterwards.
        category.gid = newCategoryKey();
        Map<String, Object> categoryValues = category.toMap();
        // Whole seconds since the epoch, e.g. 5,250 ms becomes 5.
        long unixTime = System.currentTimeMillis() / 1000L;
        categoryValues.put("insert_date", unixTime);

        Map<String, Object> childUpdates = new HashMap<>();
        childUpdates.put("/" + categoriesPath + "/" + category.gid, categoryValues);

        dbRef.updateChildren(childUpdates);
        return category.gid;
    }

    public void deleteCategory(Category category) {
        if(!AppUtils.isNotEmpty(category.gid)) {return;}
        dbRef.child("/" + categoriesPath + "/" + category.gid).removeValue();
    }
}
