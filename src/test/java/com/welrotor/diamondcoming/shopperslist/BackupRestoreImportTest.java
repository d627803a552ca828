/*
 * Drives backup, backup deletion, restore and the legacy import through their screens under
 * Robolectric. It then checks the Realtime Database nodes, the stored backup file and the dialogs
 * and toasts the screens show. Every test starts and ends with resetSingletons(), and records are
 * written directly for the fixed UID before a screen is launched. backUp() and download() block
 * through waitFor until their work shows up, so later assertions see finished state. Restore
 * follows the user's path: a row's restore button and its confirmation start
 * RestoreBackupActivity, whose intent the test then launches itself.
 */
package com.welrotor.diamondcoming.shopperslist;

import static com.welrotor.diamondcoming.shopperslist.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;
import java.util.Set;

import app.cache.ListRepository;
import app.data.util.PrefsStore;
import k.f.a.b.h.h.vf;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.FirebaseApp;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.GetBytesProcessor;
import com.google.firebase.storage.StreamDownloadTask;
import com.google.firebase.storage.FirebaseStorage;
import shopping.db.DatabaseHelper;
import shopping.model.ShoppingList;
import shopping.model.StoredFile;

/**
 * Backup, delete and restore of stored backups (BackupActivity, RestoreBackupActivity) and the
 * one-time import of the legacy local database (ImportActivity).
 */
@RunWith(RobolectricTestRunner.class)
public class BackupRestoreImportTest {

    /**
     * Owner of every record these helpers write and the uid that signedIn() stores; backup records
     * live under users/<UID>/userFiles.
     */
    private static final String UID = "user1";

    private Context context;
    private DatabaseReference root;

    /**
     * Singletons are reset before context and root are taken, so the test never keeps a reference
     * obtained before the reset.
     */
    @Before
    public void setUp() {
        resetSingletons();
        context = RuntimeEnvironment.getApplication();
        root = FirebaseDatabase.getInstance().getReference();
    }

    @After
    public void tearDown() {
        // Resetting again keeps this test's records and billing state out of later tests in the
        // same process.
        resetSingletons();
    }

    private static int count(String path) {
        // read() yields an empty map for a missing node, so an absent path counts as 0; after the
        // restore test's removeValue calls, count("shoppingLists") is 0.
        return read(path).size();
    }

    private void signedIn() {
        // Only the preference uid is stored, and no Auth account is created; these tests sign in
        // this way.
        new PrefsStore(context).setUserUid(UID);
    }

    /** One list of the user with one category holding one item; returns the list gid. */
    private static String listWithItem(String name, String itemName) {
        String listGid = addList(name, UID);
        // The category is named "Fruit" in every list, so two lists give two categories of the
        // same name; callers tell them apart by list gid, as named(..., weekend) does.
        addItem(listGid, addCategory(listGid, "Fruit", UID), itemName, UID, 0);
        idle();
        return listGid;
    }

    private static BackupActivity openBackups() {
        return launch(BackupActivity.class, null).get();
    }

    private static void backUp(final BackupActivity activity) throws Exception {
        // Counting before the click lets the wait end on the new row rather than on rows already
        // shown; waitFor fails the test after 10 seconds.
        final int before = activity.adapter.getItemCount();
        activity.backupButton.performClick();
        waitFor(() -> activity.adapter.getItemCount() > before);
    }

    private static String message(AlertDialog dialog) {
        return String.valueOf(shadowOf(dialog).getMessage());
    }

    private static void confirmLatestDialog() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** The stored backup file, downloaded the way BackupActivity does. */
    private static String download(String filePath) throws Exception {
        // The byte processor accepts at most 1024 * 1024 bytes. The task is scheduled only when
        // its state change is accepted, and a failure listener records an absent file.
        StorageReference ref = FirebaseStorage.getInstanceImpl(FirebaseApp.getInstance(), null).getReference().child(filePath);
        TaskCompletionSource<byte[]> source = new TaskCompletionSource<>();
        StreamDownloadTask task = new StreamDownloadTask(ref);
        task.processor = new GetBytesProcessor(ref, 1024 * 1024, source);
        final boolean[] failed = new boolean[1];
        task.addOnFailureListener(e -> failed[0] = true);
        if (task.tryChangeState(2, false)) {
            task.schedule();
        }
        waitFor(() -> failed[0] || source.getTask().isComplete());
        // A failed download returns null, which the delete test uses to show that the file is
        // gone.
        return failed[0] ? null : new String(source.getTask().getResult(), "UTF-8");
    }

    // Create a backup: both lists of the user, with their categories and items, in one JSON file
    // recorded under users/<uid>/userFiles, then the completion dialog.
    @Test
    public void backupStoresEveryListOfTheUserInOneFile() throws Exception {
        signedIn();
        listWithItem("Weekend", "Apples");
        listWithItem("Party", "Cake");

        BackupActivity activity = openBackups();
        assertEquals(View.VISIBLE, activity.emptyView.getVisibility());
        backUp(activity);

        assertEquals(1, count("users/" + UID + "/userFiles"));
        assertEquals(View.VISIBLE, activity.filesList.getVisibility());
        assertEquals(context.getString(R.string.backup_completed), message(ShadowAlertDialog.getLatestAlertDialog()));

        StoredFile file = activity.adapter.getItem(0);
        assertTrue(file.filePath.startsWith("backupGoShopper/" + UID + "/"));
        JSONArray lists = new JSONArray(download(file.filePath));
        assertEquals(2, lists.length());
        Set<String> names = new HashSet<>();
        Set<String> items = new HashSet<>();
        // Names are collected into sets because the order of lists in the file is not checked;
        // each list here has exactly one category with one item.
        for (int i = 0; i < lists.length(); i++) {
            JSONObject list = lists.getJSONObject(i);
            names.add(list.getString("name"));
            JSONObject category = list.getJSONArray("categories").getJSONObject(0);
            items.add(category.getJSONArray("items").getJSONObject(0).getString("name"));
        }
        assertEquals(new HashSet<>(java.util.Arrays.asList("Weekend", "Party")), names);
        assertEquals(new HashSet<>(java.util.Arrays.asList("Apples", "Cake")), items);
    }

    /**
     * Writes only the record under users/<UID>/userFiles, not a file in storage. insert_date sets
     * the row order, and calling again with the same i overwrites the record of that gid.
     */
    private void storeFile(int i, long insertDate) {
        StoredFile file = new StoredFile();
        file.gid = "file" + i;
        file.user_gid = UID;
        file.name = "Backup " + i;
        file.filePath = "backupGoShopper/" + UID + "/f" + i + ".json";
        file.insert_date = insertDate;
        root.child("users/" + UID + "/userFiles/" + file.gid).setValue(file.toMap());
    }

    private static String nameAt(BackupActivity activity, int row) {
        // row counts laid-out children from the top of the list, not adapter positions.
        View view = activity.filesList.getChildAt(row);
        return ((android.widget.TextView) view.findViewById(R.id.name)).getText().toString();
    }

    // A backup whose date changes moves to its place, newest first; the delete button of a row
    // partly swiped (translated) is the one its tap reaches.
    @Test
    public void backupRowsFollowTheirDatesAndAPartlySwipedRowTakesItsTap() {
        signedIn();
        storeFile(0, 1000);
        storeFile(1, 1001);
        idle();
        BackupActivity activity = openBackups();
        // With dates 1000 and 1001, the larger date comes first, so Backup 1 is on top.
        assertEquals("Backup 1", nameAt(activity, 0));

        // Raising Backup 0 to 1002 must move it above Backup 1 once the change arrives.
        storeFile(0, 1002);
        idle();
        assertEquals("Backup 0", nameAt(activity, 0));
        assertEquals("Backup 1", nameAt(activity, 1));

        View row = activity.filesList.getChildAt(1);
        View delete = row.findViewById(R.id.delete_button);
        // Shifts row 1 left by the gap between its buttons, so the delete button sits where the
        // restore button was. tap() uses on-screen locations, which include the translation, so
        // the touch lands on the moved delete button.
        row.setTranslationX(row.findViewById(R.id.restore_button).getLeft() - delete.getLeft());
        tap(activity.filesList, delete);
        // The expected dialog names the tapped row, Backup 1, through the [file] placeholder.
        String asked = context.getString(R.string.backup_confirm_delete).replace("[file]", "Backup 1");
        assertEquals(asked, message(ShadowAlertDialog.getLatestAlertDialog()));
    }

    // At five stored backups a sixth is refused with the exceed_backup_number dialog.
    @Test
    public void sixthBackupIsRefused() throws Exception {
        signedIn();
        listWithItem("Weekend", "Apples");
        for (int i = 0; i < 5; i++) {
            // Dates 1000 to 1004 give five records, the count at which a new backup is refused.
            storeFile(i, 1000 + i);
        }
        idle();

        BackupActivity activity = openBackups();
        assertEquals(5, activity.adapter.getItemCount());
        activity.backupButton.performClick();
        idle();

        // [count] is filled with 5. The record count and the adapter staying at 5 show that
        // nothing was uploaded or added.
        String refused = context.getString(R.string.exceed_backup_number).replace("[count]", "5");
        assertEquals(refused, message(ShadowAlertDialog.getLatestAlertDialog()));
        assertEquals(5, count("users/" + UID + "/userFiles"));
        assertEquals(5, activity.adapter.getItemCount());
    }

    // Delete a backup: the row's delete button, confirmed, removes the file and its record.
    @Test
    public void deletedBackupLosesItsFileAndRecord() throws Exception {
        signedIn();
        listWithItem("Weekend", "Apples");
        final BackupActivity activity = openBackups();
        backUp(activity);
        String filePath = activity.adapter.getItem(0).filePath;
        assertNotNull(download(filePath));

        tap(activity.filesList, activity.filesList.getChildAt(0).findViewById(R.id.delete_button));
        confirmLatestDialog();
        // The test waits for the adapter to empty before checking the record, the stored file and
        // the views.
        waitFor(() -> activity.adapter.getItemCount() == 0);

        assertEquals(0, count("users/" + UID + "/userFiles"));
        assertNull(download(filePath));
        assertEquals(View.VISIBLE, activity.emptyView.getVisibility());
        assertEquals(context.getString(R.string.success_while_deleting), ShadowToast.getTextOfLatestToast());
    }

    // Restore: the stored file is downloaded, its lists are shown by name and all ticked, and the
    // ticked lists come back (lists, categories, items, both index nodes, dates in milliseconds)
    // and show in the app.
    @Test
    public void backupRestoredIntoAnEmptyAccount() throws Exception {
        signedIn();
        String weekend = listWithItem("Weekend", "Apples");
        String party = listWithItem("Party", "Cake");
        // The category gid is looked up by name within the Weekend list, since Party has its own
        // "Fruit".
        String fruit = (String) named("categories", "Fruit", weekend).get("gid");
        // Explicit millisecond dates let the test check that the same long values come back after
        // the restore.
        root.child("shoppingLists/" + weekend + "/insert_date").setValue(1700000000123L);
        root.child("categories/" + fruit + "/last_update").setValue(1700000000456L);
        idle();
        final BackupActivity backups = openBackups();
        backUp(backups);
        // The five nodes are cleared after the backup, so every list, category, item and index
        // entry counted later comes from the restore.
        for (String path : new String[]{"shoppingLists", "categories", "items", "userShoppingLists", "shoppingListUsers"}) {
            root.child(path).removeValue();
        }
        idle();
        assertEquals(0, count("shoppingLists"));

        tap(backups.filesList, backups.filesList.getChildAt(0).findViewById(R.id.restore_button));
        confirmLatestDialog();
        final Intent[] next = new Intent[1];
        // Polls until BackupActivity starts the next activity, keeping the intent in an array
        // because the lambda cannot assign a local.
        waitFor(() -> (next[0] = shadowOf(backups).getNextStartedActivity()) != null);
        assertEquals(RestoreBackupActivity.class.getName(), next[0].getComponent().getClassName());

        RestoreBackupActivity restore = launch(RestoreBackupActivity.class, next[0]).get();
        assertEquals(2, restore.restoreAdapter.getItemCount());
        Set<String> shown = new HashSet<>();
        for (int i = 0; i < 2; i++) {
            View row = restore.backupList.getChildAt(i);
            shown.add(((android.widget.TextView) row.findViewById(R.id.title)).getText().toString());
            // item_strike is the mark checked for a ticked row; both rows show it.
            assertEquals(View.VISIBLE, row.findViewById(R.id.item_strike).getVisibility());
        }
        assertEquals(new HashSet<>(java.util.Arrays.asList("Weekend", "Party")), shown);

        shadowOf(restore).clickMenuItem(R.id.action_restore);
        idle();

        // Two of each: one list, its category and its item for both Weekend and Party.
        assertEquals(2, count("shoppingLists"));
        assertEquals(2, count("categories"));
        assertEquals(2, count("items"));
        // Both index directions are checked, userShoppingLists/<uid>/<list> and
        // shoppingListUsers/<list>/<uid>, each holding true.
        assertEquals(Boolean.TRUE, value("userShoppingLists/" + UID + "/" + weekend));
        assertEquals(Boolean.TRUE, value("shoppingListUsers/" + party + "/" + UID));
        assertEquals(1700000000123L, value("shoppingLists/" + weekend + "/insert_date"));
        assertEquals(1700000000456L, value("categories/" + fruit + "/last_update"));
        assertEquals(context.getString(R.string.restore_edit_completed), message(ShadowAlertDialog.getLatestAlertDialog()));

        // A fresh ListRepository synced from the database shows the restored lists as the app
        // would load them.
        ListRepository cache = new ListRepository(root, context);
        cache.sync();
        idle();
        Set<String> visible = new HashSet<>();
        for (ShoppingList list : cache.getShoppingLists()) {
            visible.add(list.name);
        }
        assertEquals(new HashSet<>(java.util.Arrays.asList("Weekend", "Party")), visible);
    }

    /**
     * Inserts one list, one "Fruit" category pointing at it by row id, and one item pointing at
     * the category; SQLiteDatabase.insert returns the new row id, or -1 on failure.
     */
    private static long legacyList(SQLiteDatabase db, String name, String itemName) {
        ContentValues list = new ContentValues();
        list.put("name", name);
        list.put("active", 1);
        long listId = db.insert("shopping_list", null, list);
        ContentValues category = new ContentValues();
        category.put("shopping_list_id", listId);
        category.put("name", "Fruit");
        category.put("active", 1);
        long categoryId = db.insert("categories", null, category);
        ContentValues item = new ContentValues();
        item.put("category_id", categoryId);
        item.put("name", itemName);
        item.put("active", 1);
        db.insert("items", null, item);
        return listId;
    }

    // Import: after a first sign-in on a device with legacy data, both legacy lists and the
    // barcode are copied once; a second visit goes straight to the main screen.
    @Test
    public void legacyListsAreImportedOnceAfterFirstSignIn() throws Exception {
        // The legacy database gets two lists and one barcode row, then is closed before any screen
        // runs.
        SQLiteDatabase db = new DatabaseHelper(context).getWritableDatabase();
        legacyList(db, "Weekend", "Apples");
        legacyList(db, "Party", "Cake");
        ContentValues code = new ContentValues();
        code.put("number", "0123456789012");
        code.put("item_name", "Milk");
        code.put("active", 1);
        db.insert("bare_code", null, code);
        db.close();

        String uid = vf.createAccount("ann@example.com", "secret1").uid;
        // Signing in on the screen is what routes to ImportActivity; the next started intent must
        // name it.
        signInOnScreen("ann@example.com", "secret1");
        Intent next = nextStarted();
        assertEquals(ImportActivity.class.getName(), next.getComponent().getClassName());

        ImportActivity first = launch(ImportActivity.class, next).get();
        // Launching it copies everything at once: two lists, both indexed under the signed-in uid,
        // two categories, two items and one barcode, and it sets the import flag.
        assertEquals(2, count("shoppingLists"));
        assertEquals(2, count("userShoppingLists/" + uid));
        assertEquals(2, count("categories"));
        assertEquals(2, count("items"));
        assertEquals(1, count("barCodes"));
        assertTrue(new PrefsStore(context).isImportData());
        first.findViewById(R.id.importCompleted).performClick();
        assertEquals(MainActivity.class.getName(), nextScreen());

        // A second launch without an intent, with the flag set, forwards to MainActivity and
        // finishes without copying again, so the counts stay the same.
        ImportActivity second = launch(ImportActivity.class, null).get();
        assertEquals(MainActivity.class.getName(), nextScreen());
        assertTrue(second.isFinishing());
        assertEquals(2, count("shoppingLists"));
        assertEquals(1, count("barCodes"));
        assertFalse(count("items") > 2);
    }
}
