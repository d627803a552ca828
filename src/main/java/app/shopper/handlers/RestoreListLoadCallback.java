package app.shopper.handlers;

import k.d.a.a.callbacks.ShoppingListListener;
import app.support.backup.ShoppingListBackup;

import java.util.ArrayList;

import shopping.model.ShoppingList;

public class RestoreListLoadCallback implements ShoppingListListener {

    public final BackupUploader task;
    public final ArrayList items;

    public RestoreListLoadCallback(BackupUploader task, ArrayList items) {
        this.task = task;
        this.items = items;
    }

    @Override
    public void onShoppingListChanged(ShoppingList tag) {
        // A null tag adds nothing, but uploadLists still runs.
        if (tag != null) {
            ShoppingListBackup shoppingListBackup = new ShoppingListBackup();
            shoppingListBackup.fromRecord(tag);
            // Backups are keyed by gid, so a list whose gid is already present replaces the
            // earlier backup.
            task.shoppingLists.put(tag.gid, shoppingListBackup);
        }
        BackupUploader.uploadLists(task, items);
    }
}
