/*
 * Lists the shopping lists found in a backup file and writes the checked ones back to the Firebase
 * Realtime Database. onCreate applies the saved theme and reads the file named by the
 * "fullFilePath" extra into one string. It parses that string as a JSON array of list backups and
 * fills backupEntries and a matching list of check states that the adapter shows. The restore menu
 * action takes the gids of the checked rows and copies the matching entries, with their categories
 * and items, into three path-to-value maps. Each map is sent in one multi-path update, and the
 * restored flag then hides the restore action in both menu callbacks.
 */
package com.welrotor.diamondcoming.shopperslist;

import androidx.appcompat.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.shopper.handlers.RestoreDialogClickListener;
import app.shopper.handlers.RestoreItemClickListener;
import app.shopper.handlers.RestoreSwipeCallback;
import app.shoppinglist.ui.ListTitleAdapter;
import app.support.backup.CategoryBackup;
import app.support.backup.ItemCheckState;
import app.support.backup.ShoppingListBackup;
import shopping.model.Category;
import shopping.model.Item;
import shopping.model.ShoppingList;
import app.data.repo.CategoryRepo;
import app.data.repo.ItemRepo;
import app.data.repo.ShoppingListRepo;
import app.data.util.PrefsStore;
import k.d.a.a.swipe.RecyclerItemClickListener;
import k.d.a.a.swipe.SwipeTouchListener;
import app.list.adapter.ViewPositionHelper;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RestoreBackupActivity extends AppCompatActivity {


    /**
     * One check state per parsed entry, in file order, and each starts checked (1). Unless a row
     * is unchecked, a restore takes every entry whose gid is not empty.
     */
    public ArrayList<ItemCheckState> items = new ArrayList<>();
    public ListTitleAdapter restoreAdapter;
    public DatabaseReference database;
    public RecyclerView backupList;
    public ViewGroup emptyView;
    public PrefsStore appPreferences;
    /**
     * Primary color for the stored theme choice, computed in onCreate and used only as the toolbar
     * background.
     */
    public int themeColor;
    public String filePath;
    /**
     * The whole backup file as one string with line terminators dropped; it stays null when
     * reading threw.
     */
    public String fileContent;
    /**
     * Set once a restore has been sent. While it is true, both menu callbacks hide the restore
     * action, so the screen offers the restore only once.
     */
    public boolean restored = false;

    /**
     * Parsed backups in file order. The restore action finds entries here by gid, not by row
     * position.
     */
    public ArrayList<ShoppingListBackup> backupEntries = new ArrayList<>();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appPreferences = new PrefsStore(getApplicationContext());
        // The theme has to be set before setContentView so the inflated views use it. Choices 1 to
        // 3 pick named styles, and any other value, 4 included, falls back to AppThemeOrange.
        if (appPreferences.getThemeChoice() == 1)
            setTheme(R.style.AppThemeBlueGrey);
        else if(appPreferences.getThemeChoice() == 2)
            setTheme(R.style.AppThemePurple);
        else if(appPreferences.getThemeChoice() == 3)
            setTheme(R.style.AppThemeBlue);
        else
            setTheme(R.style.AppThemeOrange);

        setContentView(R.layout.activity_restore_backup);
        Toolbar toolbar = findViewById(R.id.my_toolbar);

        // The getColor overload that takes a theme exists from API 23, so older devices use the
        // one-argument form. Both branches map choices 1 to 4 to primary_1 through primary_4 and
        // any other value to colorPrimary.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (appPreferences.getThemeChoice() == 1)
                themeColor = getResources().getColor(R.color.primary_1, null);
            else if (appPreferences.getThemeChoice() == 2)
                themeColor = getResources().getColor(R.color.primary_2, null);
            else if (appPreferences.getThemeChoice() == 3)
                themeColor = getResources().getColor(R.color.primary_3, null);
            else if (appPreferences.getThemeChoice() == 4)
                themeColor = getResources().getColor(R.color.primary_4, null);
            else
                themeColor = getResources().getColor(R.color.colorPrimary, null);
        } else {
            if (appPreferences.getThemeChoice() == 1)
                themeColor = getResources().getColor(R.color.primary_1);
            else if (appPreferences.getThemeChoice() == 2)
                themeColor = getResources().getColor(R.color.primary_2);
            else if (appPreferences.getThemeChoice() == 3)
                themeColor = getResources().getColor(R.color.primary_3);
            else if (appPreferences.getThemeChoice() == 4)
                themeColor = getResources().getColor(R.color.primary_4);
            else
                themeColor = getResources().getColor(R.color.colorPrimary);
        }

        toolbar.setBackgroundColor(themeColor);

        setSupportActionBar(toolbar);

        // Get a support ActionBar corresponding to this toolbar
        ActionBar actionBar = getSupportActionBar();

        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle(getString(R.string.tools_backup));
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white_24dp);

        // Root reference shared by the three repositories built in the restore action and by the
        // direct membership writes.
        database = FirebaseDatabase.getInstance().getReference();
        // A missing "fullFilePath" key (or no extras at all) arrives as an empty string, which is
        // then treated as an error.
        Bundle extras = getIntent().getExtras();
        filePath = extras == null ? "" : extras.getString("fullFilePath", "");

        Log.v("RestoreBackupActivity", "Restore file file:" + filePath );
        // finish() only schedules closing, so the screen returns here instead of reading the file.
        if (filePath.equals("")) {
            Toast.makeText(getApplicationContext(), getString(R.string.restore_edit_error_file_path), Toast.LENGTH_LONG).show();
            finish();
            return;
        }

        backupList = findViewById(R.id.budgets_list);
        emptyView = findViewById(R.id.empty_recyclerView);

        // Tells the RecyclerView that it's contents will not change size so it can optimise itself
        backupList.setHasFixedSize(true);

        backupList.setLayoutManager(new LinearLayoutManager(LinearLayoutManager.VERTICAL, false));
        // The adapter starts with no rows; its titles list is refilled after parsing.
        restoreAdapter = new ListTitleAdapter(new ArrayList<>(), getApplicationContext());
        backupList.setAdapter(restoreAdapter);

        // Set a SwipeTouchListener to the RecyclerView
        SwipeTouchListener touchListener = new SwipeTouchListener<>(new ViewPositionHelper(backupList), new RestoreSwipeCallback(this));
        backupList.setOnTouchListener(touchListener);
        backupList.setOnScrollListener((RecyclerView.OnScrollListener) touchListener.createScrollListener());
        RecyclerItemClickListener itemClickListener = new RecyclerItemClickListener(this, new RestoreItemClickListener(this));
        backupList.addOnItemTouchListener(itemClickListener);
        // Runs before the file is read so the empty view shows while there are no rows; it runs
        // again after parsing.
        verifyListIfEmpty();
        BufferedReader reader = null;

        try {
            // readLine strips line terminators, so fileContent is the lines joined end to end.
            reader = new BufferedReader(new InputStreamReader(new FileInputStream(filePath)));

            String line = "";
            StringBuilder content = new StringBuilder();
            while ((line = reader.readLine()) != null)
                content.append(line);

            reader.close();
            fileContent = content.toString();
            Log.v("RestoreBackupActivity", "Restore file file:" + fileContent );

        } catch (Exception e) {
            // log the exception
            FirebaseCrashlytics.getInstance().log("iSaveMoney App log: " + e.getMessage());
            Toast.makeText(getApplicationContext(), getString(R.string.restore_edit_error_load_file), Toast.LENGTH_LONG).show();
            finish();
        }

        // fileContent is null here only when the read above threw.
        if (fileContent == null) {
            Toast.makeText(getApplicationContext(), getString(R.string.restore_edit_error_empty), Toast.LENGTH_LONG).show();
        } else {
            try {
                // The file must hold a top-level JSON array whose elements are all objects.
                // Anything else throws JSONException, and the catch below reports it and closes
                // the screen.
                JSONArray jsonArray = new JSONArray(fileContent);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject list = jsonArray.getJSONObject(i);
                    ShoppingListBackup shoppingListBackup = new ShoppingListBackup();
                    shoppingListBackup.fromJSON(list);
                    backupEntries.add(shoppingListBackup);

                    Log.v("TraceLoadBackup", shoppingListBackup.toRecord().toMap().toString());

                    // Each row copies only the entry's name and gid; the gid is what ties the row
                    // back to its entry at restore time.
                    ItemCheckState checkState = new ItemCheckState();
                    checkState.name = shoppingListBackup.name;
                    checkState.checked = 1;
                    checkState.order = 1;
                    checkState.gid = shoppingListBackup.gid;

                    items.add(checkState);
                }
                // titles is cleared and refilled in place because the adapter draws from that
                // list. Its elements are the same objects as in items, so a check toggled on a row
                // shows up in both.
                restoreAdapter.titles.clear();
                restoreAdapter.titles.addAll(items);
                restoreAdapter.notifyDataSetChanged();

                // For a file holding "[]" there are no rows, so the empty view stays visible.
                verifyListIfEmpty();
            } catch (JSONException e) {
                Toast.makeText(getApplicationContext(), getString(R.string.wrong_backup_file), Toast.LENGTH_LONG).show();
                Log.v("jsonTrace", e.getMessage());
                finish();
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.restore, menu);
        // The menu can be rebuilt after a restore, so the restore action is hidden here as well as
        // in onPrepareOptionsMenu.
        if (restored) {
            MenuItem itemRestore = menu.findItem(R.id.action_restore);
            if (itemRestore != null) itemRestore.setVisible(false);
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            finish();
        } else if (id == R.id.action_restore) {
            Log.v("RestoreBackupActivity", "Restore file Restoring...");

            // Collect the gids of the checked entries
            restoreAdapter.selectedIds = new ArrayList<>();
            // Only rows with checked == 1 and a non-empty gid are kept, since an empty gid cannot
            // be matched to an entry.
            for (ItemCheckState checkState : restoreAdapter.titles) {
                if (checkState.checked == 1 && !checkState.gid.equals(""))
                    restoreAdapter.selectedIds.add(checkState.gid);
            }
            ArrayList<String> selectedIds = restoreAdapter.selectedIds;
            ShoppingListRepo shoppingListRepo = new ShoppingListRepo(database);
            CategoryRepo categoryRepo = new CategoryRepo(database);
            ItemRepo itemRepo = new ItemRepo(database);
            Map<String, Object> childUpdatesLists = new HashMap<>();
            Map<String, Object> childUpdatesCategories = new HashMap<>();
            Map<String, Object> childUpdatesItems = new HashMap<>();


            Log.v("CountItem", "Count: " + selectedIds.size());
            // No usable selection means nothing is written and no dialog is shown.
            if (selectedIds.size() <= 0) {
                final Toast toast = Toast.makeText(getApplicationContext(), getString(R.string.restore_edit_error_no_select), Toast.LENGTH_LONG);
                toast.show();
            } else {
                ProgressDialog progress = new ProgressDialog(this);
                progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                // The dialog cannot be dismissed by tapping outside it; it closes only through
                // dismiss below.
                progress.setCancelable(false); // disable dismiss by tapping outside of the dialog
                progress.setMessage(getString(R.string.storage_option_wait));
                progress.show();

                // Example: with entries gA, gB, gC and selected ids [gC, gA], gA and gC are
                // written in file order and gB is skipped.
                for (ShoppingListBackup backupEntry : backupEntries) {
                    String entryGid = backupEntry.gid;
                    boolean exists = false;
                    for (String gid : selectedIds) {
                        if (gid.equals(entryGid))
                            exists = true;
                    }

                    if (!exists)
                        continue;

                    ShoppingList listRecord = backupEntry.toRecord();
                    //Insert data into list map
                    Map<String, Object> listValues = listRecord.toMap();
                    // Map keys are slash-led paths keyed by gid. When the map is sent, a list
                    // already stored under that gid is replaced by the backup values.
                    childUpdatesLists.put("/" + ShoppingListRepo.shoppingListsPath + "/" + listRecord.gid, listValues);
                    // The two membership flags link the list's user_gid and the list in both
                    // directions. They are written at once with setValue and are not part of the
                    // batched maps.
                    database.child("/" + ShoppingListRepo.userShoppingListsPath + "/" + listRecord.user_gid + "/" + listRecord.gid).setValue(true);
                    database.child("/" + ShoppingListRepo.shoppingListUsersPath + "/" + listRecord.gid +"/" + listRecord.user_gid).setValue(true);

					// Called once for each restored list, in file order.
					appPreferences.setRecentlyOpened(listRecord.gid);
                    for ( Map.Entry<String, CategoryBackup> categoryEntry: backupEntry.categories.entrySet()) {

                        CategoryBackup categoryBackup = categoryEntry.getValue();
                        Category categoryRecord = categoryBackup.toRecord();
                        //Insert data into list map
                        Map<String, Object> categoryValues = categoryRecord.toMap();
                        // Categories are keyed by their own gid, so two categories with the same
                        // gid keep only the one put last.
                        childUpdatesCategories.put("/" + CategoryRepo.categoriesPath + "/" + categoryRecord.gid, categoryValues);

                        for ( Map.Entry<String, Item> itemEntry: categoryBackup.items.entrySet()) {
                            Item itemRecord = itemEntry.getValue();
                            //Insert data into list map
                            Map<String, Object> itemValues = itemRecord.toMap();
                            // Item gids share one map across all lists and categories. A duplicate
                            // gid keeps the item put last.
                            childUpdatesItems.put("/" + ItemRepo.itemsPath + "/" + itemRecord.gid, itemValues);
                            Log.v("TraceDisplayOne", "Item: " + itemRecord.name);

                        }
                    }
                }
                // Each non-empty map goes out as a single updateChildren call, and empty maps are
                // skipped. For example, a list with no categories sends only the lists map.
                if (childUpdatesLists.size() > 0)
                    shoppingListRepo.dbRef.updateChildren(childUpdatesLists);
                if (childUpdatesCategories.size() > 0)
                    categoryRepo.dbRef.updateChildren(childUpdatesCategories);

                if (childUpdatesItems.size() > 0)
                    itemRepo.dbRef.updateChildren(childUpdatesItems);

                progress.dismiss();
                restored = true;
                // invalidateOptionsMenu makes the system call onPrepareOptionsMenu again, which
                // now hides the restore action.
                invalidateOptionsMenu();

                //show ok dialog to confirm restore was completed
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage(getString(R.string.restore_edit_completed));
                builder.setPositiveButton(getString(R.string.backup_completed_ok), new RestoreDialogClickListener(this));
                builder.create().show();
            }
        }


        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // This runs before each menu display and after invalidateOptionsMenu, so it is what hides
        // the action when restored turns true after the menu was first built.
        if (restored) {
            MenuItem itemRestore = menu.findItem(R.id.action_restore);
            if (itemRestore != null) itemRestore.setVisible(false);
        }

        return super.onPrepareOptionsMenu(menu);
    }

    public final void verifyListIfEmpty() {
        // Shows the list when the adapter has at least one row and the empty view otherwise;
        // exactly one of the two is visible after each call.
        if (restoreAdapter.getItemCount() > 0) {
            backupList.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        } else {
            backupList.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }
}
