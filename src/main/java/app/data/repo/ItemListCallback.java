/*
 * Gathers item children from a Firebase value event into the caller's list and reports it to an
 * ItemListListener, after success or cancellation alike.
 */
package app.data.repo;

import java.util.ArrayList;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import k.d.a.a.callbacks.ItemListListener;
import shopping.model.Item;

public class ItemListCallback implements ValueEventListener {
    public final ArrayList items;
    public final ItemListListener listener;

    public ItemListCallback(ItemRepo repo, ArrayList items, ItemListListener listener) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        // Appends each child as an Item without clearing the list first, so earlier contents stay.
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
}
