/*
 * Collects the keys of a snapshot's children into the caller's list and hands them to the backup
 * uploader held by a BackupTaskCallback, on both a successful and a cancelled read.
 */
package app.data.repo;

import java.util.ArrayList;
import java.util.HashMap;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import app.shopper.handlers.BackupTaskCallback;
import app.shopper.handlers.BackupUploader;
import k.d.a.a.callbacks.BackupListsTarget;

public class ShoppingListSaver implements ValueEventListener {
    public final ArrayList items;
    public final BackupListsTarget listener;

    public ShoppingListSaver(ShoppingListRepo shoppingListRepo, ArrayList items, BackupListsTarget listener) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public void onCancelled(DatabaseError databaseError) {
        // Reset the uploader's collected data before handing over the keys.
        BackupTaskCallback callback = (BackupTaskCallback) listener;
        callback.uploader.shoppingLists = new HashMap<>();
        // On cancellation no keys are added, so loadLists receives the list as the caller supplied
        // it.
        BackupUploader.loadLists(callback.uploader, items);
    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        // Only keys are kept, not values; each key is appended after whatever the list already
        // holds.
        for (DataSnapshot postSnapshot: dataSnapshot.getChildren()) {
            items.add(postSnapshot.getKey());
        }
        // The listener must be a BackupTaskCallback, or this cast throws ClassCastException.
        BackupTaskCallback callback = (BackupTaskCallback) listener;
        // Both paths reset shoppingLists before the backup starts.
        callback.uploader.shoppingLists = new HashMap<>();
        BackupUploader.loadLists(callback.uploader, items);
    }
}
