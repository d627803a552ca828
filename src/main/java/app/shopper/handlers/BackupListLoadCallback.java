package app.shopper.handlers;

import k.d.a.a.callbacks.TagListener;
import app.support.backup.ShoppingListBackup;

import java.util.ArrayList;

import shopping.model.ShoppingList;

public class BackupListLoadCallback implements TagListener {

    public final BackupUploader task;
    public final ArrayList items;

    public BackupListLoadCallback(BackupUploader task, ArrayList items) {
        this.task = task;
        this.items = items;
    }

    @Override
    public void onTagChanged(ShoppingList tag) {
        // A null tag adds nothing, but loadLists still runs.
        if (tag != null) {
            ShoppingListBackup shoppingListBackup = new ShoppingListBackup();
            shoppingListBackup.fromRecord(tag);
            // Backups are keyed by gid, so a list whose gid is already present replaces the
            // earlier backup.
            task.shoppingLists.put(tag.gid, shoppingListBackup);
        }
        BackupUploader.loadLists(task, items);
    }
}
