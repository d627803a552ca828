/*
 * Copies the shopping lists, active categories, active items and active bar codes from the local
 * SQLite database into the Firebase Realtime Database under the user id held in preferences. It
 * then backs up the preferences to the user's record and sets the import flag, so later starts
 * skip straight to MainActivity. onStart gives every local list a fresh push key, then queries its
 * active categories and, for each category, its active items, pointing each child at its parent's
 * new key. All records are gathered into four maps keyed by path and sent with one updateChildren
 * call per non-empty map. User-to-list links are written directly inside the loop. When nothing
 * was gathered the activity closes at once; otherwise the user leaves through the completed
 * button.
 */
package com.welrotor.diamondcoming.shopperslist;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import app.support.backup.PreferencesBackup;
import app.data.util.PrefsStore;
import shopping.db.BareCodeMapper;
import shopping.db.CategoryMapper;
import shopping.db.DatabaseHelper;
import shopping.db.ItemMapper;
import shopping.db.ShoppingListDao;
import shopping.model.BareCode;
import shopping.model.Category;
import shopping.model.Item;
import shopping.model.ShoppingList;
import app.data.repo.BarCodeRepo;
import app.data.repo.CategoryRepo;
import app.data.repo.ItemRepo;
import app.data.repo.ShoppingListRepo;
import app.data.repo.UserRepo;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import app.util.AppUtils;

import androidx.appcompat.app.AppCompatActivity;

public class ImportActivity extends AppCompatActivity {

    /**
     * Filled from the local store at the start of the import and only read by the loop in onStart.
     */
    public ArrayList<ShoppingList> shoppingLists;
    /**
     * Root reference of the Firebase database, set in onCreate; onStart builds every repo on it,
     * so it must exist before onStart runs.
     */
    public DatabaseReference database;
    /**
     * Holds the user id, the import flag and the recently opened list; created in onCreate, before
     * onStart reads it.
     */
    public PrefsStore preferences;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Log.v("TracePath", "Import onCreate");

        preferences = new PrefsStore(getApplicationContext());

        setContentView(R.layout.activity_import);

        database = FirebaseDatabase.getInstance().getReference();
    }

    @Override
    public void onStart() {
        super.onStart();

        // The import runs once: when it is already done, a later visit goes straight on.
        if (preferences.isImportData()) {
            // finish() only schedules the close, so the return is what keeps the rest of onStart
            // from running the import a second time.
            finish();
            startActivity(new Intent(ImportActivity.this, MainActivity.class));
            return;
        }

        final Button completed = findViewById(R.id.importCompleted);

        final ShoppingListRepo shoppingListRepo = new ShoppingListRepo(this.database);
        final CategoryRepo categoryRepo = new CategoryRepo(this.database);
        final ItemRepo itemRepo = new ItemRepo(this.database);
        final BarCodeRepo barCodeRepo = new BarCodeRepo(this.database);
        final UserRepo userRepo = new UserRepo(this.database);

        final ShoppingListDao shoppingListManager = new ShoppingListDao(getApplicationContext());
        final CategoryMapper categoryMapper = new CategoryMapper(getApplicationContext());
        final ItemMapper itemMapper = new ItemMapper(getApplicationContext());
        final BareCodeMapper barCodeManager = new BareCodeMapper(getApplicationContext());

        // Every later step depends on this result: with no lists and no active bar codes, all four
        // maps stay empty and the activity closes without waiting for the button.
        this.shoppingLists = shoppingListManager.getAll();

        Map<String, Object> shoppingListUpdates = new HashMap<>();
        Map<String, Object> categoryUpdates = new HashMap<>();
        Map<String, Object> itemUpdates = new HashMap<>();
        Map<String, Object> barCodeUpdates = new HashMap<>();

        // Declared outside the list loop, so the order runs across all lists: list A with two
        // categories gives them 0 and 1, and list B's first category gets 2.
        int rang = 0;

        for (final ShoppingList shoppingList : this.shoppingLists) {
            // push().getKey() makes a new unique key locally without writing anything; the list's
            // gid is replaced with it so its categories and items can refer to it.
            String listKey = shoppingListRepo.dbRef.child(ShoppingListRepo.shoppingListsPath).push().getKey();
            shoppingList.gid = listKey;
            shoppingList.user_gid = preferences.getUserUid();

            Map<String, Object> shoppingListValues = shoppingList.toMap();
            // The timestamp is replaced with the current time in whole seconds, milliseconds
            // divided by 1000, so 5,000 ms becomes 5.
            shoppingListValues.put("insert_date", System.currentTimeMillis() / 1000);

            String key = shoppingList.gid;
            String userId = shoppingList.user_gid;

            // Keys are paths, so one updateChildren call later writes every list as its own child
            // node.
            shoppingListUpdates.put("/" + ShoppingListRepo.shoppingListsPath + "/" + key, shoppingListValues);
            // First table: connects user to all lists
            database.child("/" + ShoppingListRepo.userShoppingListsPath + "/" + userId + "/" + key).setValue(Boolean.TRUE);
            // Second table: connects all users to this list
            database.child("/" + ShoppingListRepo.shoppingListUsersPath + "/" + key + "/" + userId).setValue(Boolean.TRUE);
            // Remember the list as recently opened
            preferences.setRecentlyOpened(key);

            // The local row id still identifies the list in SQLite, even though gid now holds the
            // Firebase key.
            long listSqlId = shoppingList.id;
            ArrayList<Category> categories = new ArrayList<Category>();
            // A new helper and connection are opened for each list and closed after the read, so
            // none stays open across iterations.
            DatabaseHelper categoryDbHelper = new DatabaseHelper(categoryMapper.context);
            SQLiteDatabase categoryDb = categoryDbHelper.getReadableDatabase();
            // Only rows with active set to "1" are copied; inactive categories and the items under
            // them are left out.
            String categorySelection = "shopping_list_id = ? AND active = ? ";
            Cursor categoryCursor = categoryDb.query("categories", new String[]{"_id",
                    "gid", "shopping_list_id", "name",
                    "theme", "comment", "tax",
                    "active", "insert_date", "last_update"},
                    categorySelection, new String[]{Long.toString(listSqlId), "1"}, null, null, null);
            // moveToFirst returns false on an empty result, so a list without active categories
            // adds nothing and the loop is skipped.
            boolean hasCategoryRow = categoryCursor.moveToFirst();
            while (hasCategoryRow) {
                categories.add(categoryMapper.map(categoryCursor));
                hasCategoryRow = categoryCursor.moveToNext();
            }
            categoryCursor.close();
            if (categoryDb.isOpen()) {
                categoryDb.close();
            }

            for (Category category : categories) {
                // The category gets a fresh key and is pointed at the list's new key, so the
                // Firebase copy links to the Firebase list, not the local row.
                category.gid = categoryRepo.newCategoryKey();
                category.user_gid = preferences.getUserUid();
                category.shopping_list_gid = shoppingList.gid;
                category.rang = rang;

                Map<String, Object> categoryValues = category.toMap();
                categoryValues.put("insert_date", System.currentTimeMillis() / 1000);
                String catKey = category.gid;
                categoryUpdates.put("/" + CategoryRepo.categoriesPath + "/" + catKey, categoryValues);

                // The local category id, not the new gid, selects its items in SQLite.
                long categorySqlId = category.getId();
                ArrayList<Item> items = new ArrayList<Item>();
                DatabaseHelper itemDbHelper = new DatabaseHelper(itemMapper.context);
                SQLiteDatabase itemDb = itemDbHelper.getReadableDatabase();
                String itemSelection = "category_id = ? AND active = ? ";
                Cursor itemCursor = itemDb.query("items", new String[]{"_id",
                        "gid", "category_id", "name",
                        "quantity", "price", "unit",
                        "theme", "comment", "active",
                        "bought", "picture", "insert_date",
                        "last_update"}, itemSelection, new String[]{Long.toString(categorySqlId), "1"}, null, null, null);
                boolean hasItemRow = itemCursor.moveToFirst();
                while (hasItemRow) {
                    items.add(itemMapper.map(itemCursor));
                    hasItemRow = itemCursor.moveToNext();
                }
                itemCursor.close();
                if (itemDb.isOpen()) {
                    itemDb.close();
                }

                Log.v("TraceDisplayOne", "Category: " + category.name);
                for (Item item : items) {
                    // Each item is linked to both the new category key and the new list key.
                    item.gid = itemRepo.newItemKey();
                    item.user_gid = preferences.getUserUid();
                    item.category_gid = category.gid;
                    item.shopping_list_gid = shoppingList.gid;

                    Map<String, Object> itemValues = item.toMap();
                    itemValues.put("insert_date", System.currentTimeMillis() / 1000);
                    String itemKey = item.gid;
                    itemUpdates.put("/" + ItemRepo.itemsPath + "/" + itemKey, itemValues);

                    Log.v("TraceDisplayOne", "Item: " + item.name);
                }

                // Incremented once per category, after its items are gathered.
                rang++;
            }

        }

        // Bar codes are not tied to lists, so every active one is read once, after the list loop.
        ArrayList<BareCode> barCodes = new ArrayList<BareCode>();
        DatabaseHelper barCodeDbHelper = new DatabaseHelper(barCodeManager.context);
        SQLiteDatabase barCodeDb = barCodeDbHelper.getReadableDatabase();
        String barCodeSelection = "active = ? ";
        Cursor barCodeCursor = barCodeDb.query("bare_code", new String[]{"_id",
                "gid", "number",
                "item_name", "avg_price",
                "active", "insert_date",
                "last_update"}, barCodeSelection, new String[]{"1"}, null, null, null);
        boolean hasBarCodeRow = barCodeCursor.moveToFirst();
        while (hasBarCodeRow) {
            barCodes.add(barCodeManager.map(barCodeCursor));
            hasBarCodeRow = barCodeCursor.moveToNext();
        }
        barCodeCursor.close();
        if (barCodeDb.isOpen()) {
            barCodeDb.close();
        }

        for (BareCode barCode : barCodes) {

            String barcodeKey = barCodeRepo.dbRef.child(BarCodeRepo.barCodesPath).push().getKey();
            barCode.gid = barcodeKey;
            barCode.user_gid = preferences.getUserUid();
            // The lookup field joins the normalized number and the language string resource with
            // an underscore.
            barCode.number_lang = AppUtils.normalizeBarcode(barCode.number) + "_" + getString(R.string.user_lang);

            Map<String, Object> barCodeValues = barCode.toMap();
            barCodeValues.put("insert_date", System.currentTimeMillis() / 1000);

            String key = barCode.gid;

            barCodeUpdates.put("/" + BarCodeRepo.barCodesPath + "/" + key, barCodeValues);
        }

        // Each batch is sent only when it holds entries; the calls are not awaited, so the code
        // below runs before the writes finish.
        if (shoppingListUpdates.size() > 0) {
            shoppingListRepo.dbRef.updateChildren(shoppingListUpdates);
        }
        if (categoryUpdates.size() > 0) {
            categoryRepo.dbRef.updateChildren(categoryUpdates);
        }
        if (itemUpdates.size() > 0) {
            itemRepo.dbRef.updateChildren(itemUpdates);
        }
        if (barCodeUpdates.size() > 0) {
            barCodeRepo.dbRef.updateChildren(barCodeUpdates);
        }

        // When anything was queued the screen stays open until the completed button is pressed;
        // otherwise it closes now. The preference backup below runs in both cases.
        if (shoppingListUpdates.size() > 0 || categoryUpdates.size() > 0 || itemUpdates.size() > 0 || barCodeUpdates.size() > 0) {

        } else {
            finish();

            Intent mainIntent = new Intent(ImportActivity.this, MainActivity.class);
            startActivity(mainIntent);
        }

        // Snapshot of the local preferences for the user's record; keys read straight from
        // SharedPreferences fall back to the given defaults when absent.
        PreferencesBackup preferencesBackup = new PreferencesBackup();
        preferencesBackup.recentlyOpened = preferences.getRecentlyOpened();
        preferencesBackup.isFirstTime = preferences.isFirstTime();
        preferencesBackup.currency = preferences.getCurrency();
        preferencesBackup.hasPaidUnlimited = preferences.preferences.getBoolean("has_paid_unlimited", false);
        preferencesBackup.numberOfUse = preferences.getNumberOfUse();
        preferencesBackup.numberOfList = preferences.preferences.getInt("number_of_list", 0);
        preferencesBackup.numberOfCategory = preferences.preferences.getInt("number_of_category", 0);
        preferencesBackup.numberOfItem = preferences.getNumberOfItem();
        preferencesBackup.prefAskedFeedback = preferences.isAskedFeedback();
        preferencesBackup.prefAskedFeedbackLater = preferences.preferences.getInt("pref_asked_feedback_later", 0);
        preferencesBackup.prefLicence = preferences.preferences.getString("pref_licence", "unknown");
        preferencesBackup.prefLicenceChecked = preferences.preferences.getBoolean("pref_licence_checked", false);
        preferencesBackup.prefCategorySize = preferences.getCategorySize();
        preferencesBackup.prefItemSize = preferences.getItemSize();
        preferencesBackup.prefCategoryFontFamily = preferences.getCategoryFontFamily();
        preferencesBackup.prefItemSizeFontFamily = preferences.getItemSizeFontFamily();
        preferencesBackup.prefDisplayPrices = preferences.isDisplayPrices();
        preferencesBackup.prefThemeChoose = preferences.getThemeChoice();
        preferencesBackup.prefItemSortOrder = preferences.isItemSortOrder();
        preferencesBackup.prefLearnedEditMode = preferences.isLearnedEditMode();
        // When no licence check time is stored, the current time is used.
        preferencesBackup.prefCheckLicenceTime = preferences.preferences.getLong("pref_check_licence_time", Calendar.getInstance().getTimeInMillis());

        // The backup always records the import as done and edit mode as off, whatever the local
        // values are.
        preferencesBackup.prefImportData = true;
        preferencesBackup.prefIsOnEditMode = false;

        Log.v("UserPreferences", "ImportActivity" + preferencesBackup.toMap().toString());
        userRepo.setUserPreferences(preferences.getUserUid(), preferencesBackup.toMap());
        // commit writes synchronously, so the isImportData check in onStart sees the flag on the
        // next visit; the same flag is also stored in the user's record.
        preferences.editor.putBoolean("pref_import_data", true);
        preferences.editor.commit();
        userRepo.setUserPreference(preferences.getUserUid(), "prefImportData", true);
        // keepSynced keeps the user's node cached and refreshed on the device.
        userRepo.userRef(preferences.getUserUid()).keepSynced(true);

        // Used when the import queued writes: the button closes this screen and opens
        // MainActivity.
        completed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();

                Intent mainIntent = new Intent(ImportActivity.this, MainActivity.class);
                startActivity(mainIntent);
            }
        });
    }
}
