/*
 * Reads and writes item records under the items node. Lookups by gid or by category register
 * single-shot listeners that turn snapshots into Item objects and report through ItemListener or
 * ItemListListener, sending null or the partial list on cancellation. addItem assigns a push key
 * and an insert_date, updateItem rewrites an existing node with a last_update, and deleteItem
 * removes it; all three use the path /items/ plus the gid.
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
import k.d.a.a.callbacks.ItemListener;
import k.d.a.a.callbacks.ItemListListener;
import shopping.model.Item;

import app.util.AppUtils;

public class ItemRepo {
    public static String itemsPath;
    public DatabaseReference dbRef;

    static {
        AppUtils.ensureInitialized();
        itemsPath = "items";
    }

    public ItemRepo(DatabaseReference dbRef) {
        this.dbRef = dbRef;
    }

    /**
     * Builds the query for one item node without reading it.
     */
    public Query itemRef(String itemGid) {
        return dbRef.child("/" + itemsPath + "/" + itemGid);
    }

    public void getItem(final String itemGid, final ItemListener listener) {
        final Query ref = dbRef.child("/" + itemsPath + "/" + itemGid);
        ref.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // getValue returns null for a missing node, so an absent item and a cancelled read
                // both reach the listener as null.
                Item item = dataSnapshot.getValue(Item.class);
                listener.onItemChanged(item);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                listener.onItemChanged(null);
            }
        });
    }

    public void getItemsByCategory(String categoryGid, final ItemListListener listener) {
        final ArrayList items = new ArrayList();
        // Filters items by their category_gid child; a new list is made per call so separate
        // lookups never share results.
        final Query myRef = dbRef.child("/" + itemsPath).orderByChild("category_gid").equalTo(categoryGid);
        myRef.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                for (DataSnapshot postSnapshot : dataSnapshot.getChildren()) {
                    Item item = postSnapshot.getValue(Item.class);
                    items.add(item);
                }
                listener.onItemsChanged(items);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                listener.onItemsChanged(items);
            }
        });
    }

    public String newItemKey() {
        return dbRef.child(itemsPath).push().getKey();
    }

    public void updateItem(Item item) {
        // Nothing is written when AppUtils.isNotEmpty rejects the gid, since there is no node to
        // target.
        if (!AppUtils.isNotEmpty(item.gid)) {
            return;
        }
        Map<String, Object> itemValues = item.toMap();
        long unixTime = System.currentTimeMillis() / 1000L;
        itemValues.put("last_update", unixTime);

        Map<String, Object> childUpdates = new HashMap<>();
        // updateChildren replaces the node at this path with itemValues, so its stored fields
        // become exactly what toMap returned plus last_update.
        childUpdates.put("/" + itemsPath + "/" + item.gid, itemValues);

        dbRef.updateChildren(childUpdates);
    }

    public String addItem(Item item) {
        // Any gid already on the item is replaced by a fresh push key, which is also returned.
        item.gid = newItemKey();
        Map<String, Object> itemValues = item.toMap();
        long unixTime = System.currentTimeMillis() / 1000L;
        itemValues.put("insert_date", unixTime);

        Map<String, Object> childUpdates = new HashMap<>();
        childUpdates.put("/" + itemsPath + "/" + item.gid, itemValues);

        dbRef.updateChildren(childUpdates);
        return item.gid;
    }

    public void deleteItem(Item item) {
        if(!AppUtils.isNotEmpty(item.gid)) {return;}
        dbRef.child("/" + itemsPath + "/" + item.gid).removeValue();
    }
}
