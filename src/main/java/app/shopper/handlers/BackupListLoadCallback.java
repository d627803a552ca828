/*
 * Receives shopping lists one at a time while they are gathered for backup. Each non-null list
 * becomes a ShoppingListBackup stored in the uploader's shared shoppingLists map. The listener
 * then calls BackupUploader.loadLists with the same key list so that loading continues.
 */
package app.shopper.handlers;

import k.d.a.a.callbacks.ShoppingListListener;
import app.support.backup.ShoppingListBackup;

import java.util.ArrayList;

import shopping.model.ShoppingList;

public class BackupListLoadCallback implements ShoppingListListener {

    public final BackupUploader uploader;
    public final ArrayList listKeys;

    public BackupListLoadCallback(BackupUploader uploader, ArrayList listKeys) {
        this.uploader = uploader;
        this.listKeys = listKeys;
    }

    @Override
    public void onShoppingListChanged(ShoppingList list) {
        // A null list adds nothing, but loadLists still runs.
        if (list != null) {
            ShoppingListBackup shoppingListBackup = new ShoppingListBackup();
            shoppingListBackup.fromRecord(list);
            // The map is keyed by gid, so a list whose gid is already present replaces the earlier
            // backup.
            uploader.shoppingLists.put(list.gid, shoppingListBackup);
        }
        BackupUploader.loadLists(uploader, listKeys);
    }
}
