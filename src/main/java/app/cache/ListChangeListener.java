/*
 * Mirrors one shopping list's database node into the owning repository's listsById map, keyed by
 * the list's gid. An added snapshot is converted to a ShoppingList and stamped with the
 * last-opened time given at construction. A change keeps whatever last_opened the map already
 * holds, and a removal drops the gid. Move and cancel events are ignored.
 */
package app.cache;

import com.google.firebase.database.core.utilities.encoding.CustomClassMapper;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ChildEventListener;
import android.util.Log;

import shopping.model.ShoppingList;

public class ListChangeListener implements ChildEventListener {

    /**
     * Every event reads owner.listsById afresh, so a map swapped in by the repository's reset is
     * the one written to.
     */
    public final ListRepository owner;
    /**
     * Last-opened value read from the user's index; it is applied only when the list is added.
     */
    public final long timestamp;

    public ListChangeListener(ListRepository owner, long timestamp) {
        this.owner = owner;
        this.timestamp = timestamp;
    }

    @Override
    public void onChildAdded(DataSnapshot dataSnapshot, String previousChildName) {
        ShoppingList shoppingList = CustomClassMapper.convertToCustomClass(dataSnapshot.node.node.getValue(), ShoppingList.class);
        Log.v("NumberOfList", ": +1");
        // A null conversion result leaves the map unchanged.
        if (shoppingList != null) {
            // Overwrites any last_opened value that came from the node itself.
            shoppingList.last_opened = this.timestamp;
            this.owner.listsById.put(shoppingList.gid, shoppingList);
        }
    }

    @Override
    public void onChildChanged(DataSnapshot dataSnapshot, String previousChildName) {
        ShoppingList shoppingList = CustomClassMapper.convertToCustomClass(dataSnapshot.node.node.getValue(), ShoppingList.class);
        if (shoppingList != null) {
            // keep the last-opened time already recorded for this list; a list taken off the
            // user's index has no entry and stays out
            ShoppingList old = this.owner.listsById.get(shoppingList.gid);
            if (old != null) {
                shoppingList.last_opened = old.last_opened;
                this.owner.listsById.put(shoppingList.gid, shoppingList);
            }
        }
    }

    @Override
    public void onChildRemoved(DataSnapshot dataSnapshot) {
        ShoppingList shoppingList = CustomClassMapper.convertToCustomClass(dataSnapshot.node.node.getValue(), ShoppingList.class);
        if (shoppingList != null) {
            // Removal is keyed by the gid inside the removed list, not by the snapshot key.
            this.owner.listsById.remove(shoppingList.gid);
        }
    }

    @Override
    public void onChildMoved(DataSnapshot dataSnapshot, String previousChildName) {

    }

    @Override
    public void onCancelled(DatabaseError databaseError) {

    }
}
