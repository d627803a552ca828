package app.shopper.handlers;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.StorageTask;
import com.google.firebase.storage.UploadTask;
import com.google.android.gms.common.internal.Preconditions;
import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;

import com.welrotor.diamondcoming.shopperslist.BackupActivity;
import com.welrotor.diamondcoming.shopperslist.R;

import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import app.data.repo.CategoryRepo;
import app.data.repo.ItemRepo;
import app.data.repo.ShoppingListRepo;
import app.data.util.PrefsStore;
import app.support.backup.CategoryBackup;
import app.support.backup.ShoppingListBackup;
import k.d.a.a.callbacks.GroupsListener;
import k.d.a.a.callbacks.ItemsListener;
import k.d.a.a.callbacks.Selectable;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import shopping.model.Category;
import shopping.model.Item;

/**
 * Gathers a backup in three stages: shopping lists, then their categories, then their items. Each
 * stage fetches one key at a time, and its callback calls the stage again with the shortened list.
 * The next stage starts only when that list is empty. The result is then serialized and uploaded.
 */
public class BackupUploader {
    public Context context;
    public PrefsStore localDatabase;
    public DatabaseReference remoteDatabase;
    public HashMap<String, ShoppingListBackup> shoppingLists = new HashMap<>();
    public Selectable backupCallback;

    public BackupUploader(Context context, DatabaseReference remoteDatabase){
        this.context = context;
        this.remoteDatabase = remoteDatabase;
        localDatabase = new PrefsStore(context);
    }

    /**
     * Takes keys from the front of shoppingListList, so the caller's list is emptied. An empty
     * list on the first call goes straight to the category stage with whatever shoppingLists
     * already holds.
     */
    public static void uploadLists(BackupUploader backupUploader, ArrayList<String> shoppingListList) {

        // Every collected shopping list key becomes a key whose categories are loaded.
        if (shoppingListList.size() <= 0) {
            ArrayList<String> listCategories = new ArrayList<>();

            Iterator<HashMap.Entry<String, ShoppingListBackup>> iterator = backupUploader.shoppingLists.entrySet().iterator();
            while (iterator.hasNext()) {
                HashMap.Entry<String, ShoppingListBackup> item = iterator.next();
                listCategories.add(item.getKey());
            }
            backupUploader.loadCategories(listCategories);

        } else {
            String itemKey = shoppingListList.get(0);
            // The head must be removed before the async fetch; otherwise the callback would fetch
            // the same key again forever.
            shoppingListList.remove(0);

            ShoppingListRepo shoppingListRepo = new ShoppingListRepo(backupUploader.remoteDatabase);
            shoppingListRepo.getShoppingList(itemKey, new RestoreListLoadCallback(backupUploader, shoppingListList));
        }
    }

    /**
     * Same drain-from-front pattern as uploadLists. uploadList holds shopping list keys and is
     * emptied.
     */
    public void loadCategories(ArrayList<String> uploadList) {
        if(uploadList.size() <= 0){

            // collect the category keys whose items are loaded next
            ArrayList<String> listItems = new ArrayList<>();

            Iterator<HashMap.Entry<String, ShoppingListBackup>> iterator = shoppingLists.entrySet().iterator();
            while (iterator.hasNext()) {
                HashMap.Entry<String, ShoppingListBackup> item = iterator.next();
                ShoppingListBackup shoppingList = item.getValue();

                HashMap<String, CategoryBackup> categories = shoppingList.categories;
                Iterator<HashMap.Entry<String, CategoryBackup>> iterator1 = categories.entrySet().iterator();
                while (iterator1.hasNext()) {
                    HashMap.Entry<String, CategoryBackup> category = iterator1.next();
                    listItems.add(category.getKey());
                }
            }
            backupShoppingLists(listItems);
        } else {
            String itemKey = uploadList.get(0);
            uploadList.remove(0);

            CategoryRepo categoryRepo = new CategoryRepo(remoteDatabase);
            categoryRepo.getCategoriesByShoppingList(itemKey, new ItemsListener() {
                @Override
                public void onItemsChanged(ArrayList<Category> items) {
                    for(Category category : items){
                        if(category != null) {
                            // A category is dropped if it is null or its shopping_list_gid has no
                            // collected list.
                            ShoppingListBackup shoppingList = shoppingLists.get(category.shopping_list_gid);
                            if(shoppingList != null) {
                                shoppingList.upsertCategory(category);
                            }
                        }
                    }
                    // Recurses only after this batch is merged, so the fetches run one after
                    // another.
                    loadCategories(uploadList);
                }
            });
        }
    }

    /**
     * uploadList holds category keys and is emptied. When it is empty, every collected list is
     * written to JSON and uploaded.
     */
    public final void backupShoppingLists(ArrayList<String> uploadList) {
        if(uploadList.size() <= 0){
            ArrayList holder = new s.a.a.a();

            Iterator<HashMap.Entry<String, ShoppingListBackup>> iterator = shoppingLists.entrySet().iterator();
            while (iterator.hasNext()) {
                HashMap.Entry<String, ShoppingListBackup> item = iterator.next();
                ShoppingListBackup shoppingList = item.getValue();

                JSONObject holderItem = new JSONObject();
                try {
                    holderItem.put("gid", shoppingList.gid);
                    holderItem.put("user_gid", shoppingList.userGid);
                    holderItem.put("name", shoppingList.name);
                    holderItem.put("comment", shoppingList.comment);
                    holderItem.put("theme", shoppingList.theme);
                    holderItem.put("active", shoppingList.active);
                    holderItem.put("remind", shoppingList.remind);
                    holderItem.put("datetime_remind", shoppingList.datetimeRemind);
                    holderItem.put("insert_date", shoppingList.insertDate);
                    holderItem.put("last_update", shoppingList.lastUpdate);
                    JSONArray categories = new JSONArray();
                    for (Map.Entry<String, CategoryBackup> category : shoppingList.categories.entrySet()) {
                        categories.put(category.getValue().toJSON());
                    }
                    holderItem.put("categories", categories);
                } catch (JSONException e) {
                    // A failed put is only logged; the partly filled object is still added below.
                    Log.v("BackupJSOException", e.getMessage());
                }
                holder.add(holderItem);
            }

            String fullData = s.a.a.a.d(holder);
            // backupCallback must be a BackupProgressCallback, or this cast throws
            // ClassCastException.
            BackupProgressCallback progressCallback = (BackupProgressCallback) backupCallback;
            progressCallback.progressDialog.dismiss();
            Log.v("FullBackupData", fullData);
            BackupActivity activity = progressCallback.activity;

            // upload the serialized backup to the user's storage folder
            String fileName = new SimpleDateFormat("MMMM_dd_yyyy_hh_mm_ss").format(new Date(Calendar.getInstance().getTimeInMillis())) + ".json";
            String backupNameTemplate = activity.getString(R.string.file_backup_name);
            String backupName = backupNameTemplate.replace("[name]", new SimpleDateFormat("MMMM dd yyyy").format(new Date(Calendar.getInstance().getTimeInMillis())));
            // Backups are stored per user under the user's uid, one file per run.
            String storagePath = "backupGoShopper/" + activity.themePrefs.getUserUid() + "/" + fileName;
            byte[] bytes = fullData.getBytes(Charset.forName("UTF-8"));
            StorageReference storageReference = activity.fileStorage.getReference().child(storagePath);
            Preconditions.checkArgument(bytes != null, "bytes cannot be null");
            StorageTask<UploadTask.TaskSnapshot> uploadTask = new UploadTask(storageReference, null, bytes);
            if (uploadTask.tryChangeState(2, false)) {
                uploadTask.schedule();
            }

            ProgressDialog dialog = new ProgressDialog(activity);
            dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            dialog.setCancelable(false);
            dialog.setMessage(activity.getString(R.string.storage_option_wait));
            dialog.show();
            // Both listeners get the wait dialog shown above.
            uploadTask.addOnFailureListener(new BackupFailureListener(activity, dialog));
            uploadTask.addOnSuccessListener(new BackupSuccessListener(activity, dialog, backupName, storagePath));
        } else {
            String itemKey = uploadList.get(0);
            uploadList.remove(0);

            ItemRepo itemRepo = new ItemRepo(remoteDatabase);
            itemRepo.getItemsByCategory(itemKey, new GroupsListener() {
                @Override
                public void onGroupsChanged(ArrayList<Item> items) {
                    // Items whose shopping_list_gid has no collected list are skipped.
                    for(Item item : items){
                        Log.v("TraceItems", item.toMap().toString());
                        ShoppingListBackup shoppingList = shoppingLists.get(item.shopping_list_gid);
                        if(shoppingList != null) {
                            shoppingList.addItem(item);
                            Log.v("TraceItems-I", item.toMap().toString());
                            shoppingLists.put(item.shopping_list_gid, shoppingList);
                        }
                    }
                    backupShoppingLists(uploadList);
                }
            });
        }
    }
}
