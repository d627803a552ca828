/*
 * Builds a backup of the user's shopping lists from the remote database and uploads it as JSON to
 * file storage. The work runs as a chain with one request at a time: loadLists fetches each list,
 * and loadCategories then fetches the categories of every collected list. backupShoppingLists then
 * fetches the items of every collected category and finally serializes everything. Each stage
 * takes keys from the front of its ArrayList and calls itself again from the repository callback
 * until the list is empty, then starts the next stage. All results gather in the shared
 * shoppingLists map.
 */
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
import k.d.a.a.callbacks.ItemListListener;
import k.d.a.a.callbacks.CategoryListListener;
import k.d.a.a.callbacks.BackupProgressTarget;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import shopping.model.Category;
import shopping.model.Item;

public class BackupUploader {
    public Context context;
    public PrefsStore prefs;
    public DatabaseReference remoteDatabase;
    /**
     * Categories and items are matched to a list by their shopping_list_gid, so entries are
     * expected under their list gid. Anything whose gid has no entry is left out of the backup.
     */
    public HashMap<String, ShoppingListBackup> shoppingLists = new HashMap<>();
    /**
     * Must hold a BackupProgressCallback by the time the final stage runs, since that stage casts
     * it to reach the progress dialog and the activity.
     */
    public BackupProgressTarget backupCallback;

    public BackupUploader(Context context, DatabaseReference remoteDatabase){
        this.context = context;
        this.remoteDatabase = remoteDatabase;
        prefs = new PrefsStore(context);
    }

    /**
     * Takes keys from the front of listKeys, so the caller's list is emptied. An empty
     * list on the first call goes straight to the category stage with whatever shoppingLists
     * already holds.
     */
    public static void loadLists(BackupUploader backupUploader, ArrayList<String> listKeys) {

        if (listKeys.size() <= 0) {
            ArrayList<String> listCategories = new ArrayList<>();

            // Once the key list is empty, the map's keys become the input of the category stage.
            // Example: with keys [A, B], A is requested with [B] left for BackupListLoadCallback;
            // when a call finally gets an empty list, the map's keys, say [A, B], go to
            // loadCategories.
            Iterator<HashMap.Entry<String, ShoppingListBackup>> iterator = backupUploader.shoppingLists.entrySet().iterator();
            while (iterator.hasNext()) {
                HashMap.Entry<String, ShoppingListBackup> item = iterator.next();
                listCategories.add(item.getKey());
            }
            backupUploader.loadCategories(listCategories);

        } else {
            String listKey = listKeys.get(0);
            // Removing the key before the request means each call shrinks the list by one, which
            // is what ends the chain.
            listKeys.remove(0);

            ShoppingListRepo shoppingListRepo = new ShoppingListRepo(backupUploader.remoteDatabase);
            // The chain continues only through this callback, which receives the remaining keys.
            shoppingListRepo.getShoppingList(listKey, new BackupListLoadCallback(backupUploader, listKeys));
        }
    }

    /**
     * Same drain-from-front pattern as loadLists. listKeys holds shopping list keys and is
     * emptied.
     */
    public void loadCategories(ArrayList<String> listKeys) {
        if(listKeys.size() <= 0){

            // collect the category keys whose items are loaded next
            ArrayList<String> categoryKeys = new ArrayList<>();

            // Category keys are gathered from every list's categories map, so a key present in two
            // lists is queued twice.
            Iterator<HashMap.Entry<String, ShoppingListBackup>> iterator = shoppingLists.entrySet().iterator();
            while (iterator.hasNext()) {
                HashMap.Entry<String, ShoppingListBackup> item = iterator.next();
                ShoppingListBackup shoppingList = item.getValue();

                HashMap<String, CategoryBackup> categories = shoppingList.categories;
                Iterator<HashMap.Entry<String, CategoryBackup>> categoryIterator = categories.entrySet().iterator();
                while (categoryIterator.hasNext()) {
                    HashMap.Entry<String, CategoryBackup> category = categoryIterator.next();
                    categoryKeys.add(category.getKey());
                }
            }
            backupShoppingLists(categoryKeys);
        } else {
            String listKey = listKeys.get(0);
            listKeys.remove(0);

            CategoryRepo categoryRepo = new CategoryRepo(remoteDatabase);
            // Categories are upserted into the list named by their own shopping_list_gid, not
            // necessarily listKey. Null entries and categories of lists missing from the map are
            // skipped.
            categoryRepo.getCategoriesByShoppingList(listKey, new CategoryListListener() {
                @Override
                public void onCategoriesChanged(ArrayList<Category> items) {
                    for(Category category : items){
                        if(category != null) {
                            ShoppingListBackup shoppingList = shoppingLists.get(category.shopping_list_gid);
                            if(shoppingList != null) {
                                shoppingList.upsertCategory(category);
                            }
                        }
                    }
                    // The recursive call runs inside the callback, so the next list is requested
                    // only after this one's categories arrive.
                    loadCategories(listKeys);
                }
            });
        }
    }

    /**
     * categoryKeys holds category keys and is emptied. When it is empty, every collected list is
     * written to JSON and uploaded.
     */
    public final void backupShoppingLists(ArrayList<String> categoryKeys) {
        if(categoryKeys.size() <= 0){
            // The outer array is an org.json.simple JSONArray, which is an ArrayList, while each
            // list is an org.json JSONObject.
            ArrayList lists = new org.json.simple.JSONArray();

            Iterator<HashMap.Entry<String, ShoppingListBackup>> iterator = shoppingLists.entrySet().iterator();
            while (iterator.hasNext()) {
                HashMap.Entry<String, ShoppingListBackup> item = iterator.next();
                ShoppingListBackup shoppingList = item.getValue();

                JSONObject listJson = new JSONObject();
                // A JSONException is only logged, and the object is still added with the fields
                // put before the failure, so one bad value does not stop the backup.
                try {
                    listJson.put("gid", shoppingList.gid);
                    listJson.put("user_gid", shoppingList.userGid);
                    listJson.put("name", shoppingList.name);
                    listJson.put("comment", shoppingList.comment);
                    listJson.put("theme", shoppingList.theme);
                    listJson.put("active", shoppingList.active);
                    listJson.put("remind", shoppingList.remind);
                    listJson.put("datetime_remind", shoppingList.datetimeRemind);
                    listJson.put("insert_date", shoppingList.insertDate);
                    listJson.put("last_update", shoppingList.lastUpdate);
                    JSONArray categories = new JSONArray();
                    // Each category is written through its own toJSON, in the map's iteration
                    // order.
                    for (Map.Entry<String, CategoryBackup> category : shoppingList.categories.entrySet()) {
                        categories.put(category.getValue().toJSON());
                    }
                    listJson.put("categories", categories);
                } catch (JSONException e) {
                    Log.v("BackupJSOException", e.getMessage());
                }
                lists.add(listJson);
            }

            String fullData = org.json.simple.JSONArray.toJSONString(lists);
            BackupProgressCallback progressCallback = (BackupProgressCallback) backupCallback;
            // The progress dialog of the loading stages closes here, and a separate wait dialog is
            // shown below for the upload.
            progressCallback.progressDialog.dismiss();
            Log.v("FullBackupData", fullData);
            BackupActivity activity = progressCallback.activity;

            // upload the serialized backup to the user's storage folder
            String fileName = new SimpleDateFormat("MMMM_dd_yyyy_hh_mm_ss").format(new Date(Calendar.getInstance().getTimeInMillis())) + ".json";
            String backupNameTemplate = activity.getString(R.string.file_backup_name);
            // Any [name] in the file_backup_name string becomes the month name, day and year. This
            // label goes to BackupSuccessListener, while fileName also carries the time.
            String backupName = backupNameTemplate.replace("[name]", new SimpleDateFormat("MMMM dd yyyy").format(new Date(Calendar.getInstance().getTimeInMillis())));
            // Backups are stored per user under backupGoShopper/<user uid>/<fileName>.
            String storagePath = "backupGoShopper/" + activity.themePrefs.getUserUid() + "/" + fileName;
            byte[] bytes = fullData.getBytes(Charset.forName("UTF-8"));
            StorageReference storageReference = activity.fileStorage.getReference().child(storagePath);
            Preconditions.checkArgument(bytes != null, "bytes cannot be null");
            StorageTask<UploadTask.TaskSnapshot> uploadTask = new UploadTask(storageReference, null, bytes);
            // The task is scheduled only when tryChangeState accepts the change; the listeners
            // below are attached after that.
            if (uploadTask.tryChangeState(2, false)) {
                uploadTask.schedule();
            }

            ProgressDialog dialog = new ProgressDialog(activity);
            dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            // The dialog cannot be cancelled by the user; it is handed to both listeners below.
            dialog.setCancelable(false);
            dialog.setMessage(activity.getString(R.string.storage_option_wait));
            dialog.show();
            uploadTask.addOnFailureListener(new BackupFailureListener(activity, dialog));
            uploadTask.addOnSuccessListener(new BackupSuccessListener(activity, dialog, backupName, storagePath));
        } else {
            String categoryKey = categoryKeys.get(0);
            // Takes the front category key, the same way as the earlier stages.
            categoryKeys.remove(0);

            ItemRepo itemRepo = new ItemRepo(remoteDatabase);
            itemRepo.getItemsByCategory(categoryKey, new ItemListListener() {
                @Override
                public void onItemsChanged(ArrayList<Item> items) {
                    for(Item item : items){
                        Log.v("TraceItems", item.toMap().toString());
                        // Items go to the list named by their own shopping_list_gid; items of
                        // lists missing from the map are skipped.
                        ShoppingListBackup shoppingList = shoppingLists.get(item.shopping_list_gid);
                        if(shoppingList != null) {
                            shoppingList.addItem(item);
                            Log.v("TraceItems-I", item.toMap().toString());
                            shoppingLists.put(item.shopping_list_gid, shoppingList);
                        }
                    }
                    // Called after every item of this category is handled, so the next category is
                    // requested only now.
                    backupShoppingLists(categoryKeys);
                }
            });
        }
    }
}
