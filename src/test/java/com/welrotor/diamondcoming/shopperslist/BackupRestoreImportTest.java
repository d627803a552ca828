package com.welrotor.diamondcoming.shopperslist;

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
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;

import app.cache.ListRepository;
import app.data.repo.CategoryRepo;
import app.data.repo.ItemRepo;
import app.data.repo.ShoppingListRepo;
import app.data.util.PrefsStore;
import k.f.a.b.h.h.vf;
import k.f.b.r.g;
import k.f.b.r.j_2;
import k.f.b.r.x.Repo;
import shopping.db.DatabaseHelper;
import shopping.model.Category;
import shopping.model.Item;
import shopping.model.ShoppingList;
import shopping.model.StoredFile;

/**
 * Backup, delete and restore of stored backups (BackupActivity, RestoreBackupActivity) and the
 * one-time import of the legacy local database (ImportActivity).
 */
@RunWith(RobolectricTestRunner.class)
public class BackupRestoreImportTest {

    private static final String UID = "user1";

    private Context context;
    private g root;

    @Before
    public void setUp() {
        k.f.b.d.reset();
        context = RuntimeEnvironment.getApplication();
        root = j_2.a().b();
    }

    @After
    public void tearDown() {
        k.f.b.d.reset();
    }

    private static void idle() {
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Runs the main looper until the condition holds (Storage works on its own thread). */
    private static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            idle();
            Thread.sleep(10);
        }
        idle();
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> node(String path) {
        return (Map<String, Object>) Repo.get().nodeAt(Repo.parsePath(new ArrayList<String>(), path));
    }

    private static int count(String path) {
        Map<String, Object> n = node(path);
        return n == null ? 0 : n.size();
    }

    private void signedIn() {
        new PrefsStore(context).setUserUid(UID);
    }

    /** One list of the user with one category holding one item; returns the list gid. */
    private String addList(String name, String itemName) {
        ShoppingList list = new ShoppingList();
        list.name = name;
        list.user_gid = UID;
        list.active = 1;
        String listGid = new ShoppingListRepo(root).addShoppingList(list);
        Category category = new Category();
        category.name = "Fruit";
        category.user_gid = UID;
        category.shopping_list_gid = listGid;
        category.active = 1;
        String categoryGid = new CategoryRepo(root).addCategory(category);
        Item item = new Item();
        item.name = itemName;
        item.user_gid = UID;
        item.category_gid = categoryGid;
        item.shopping_list_gid = listGid;
        item.active = 1;
        new ItemRepo(root).addItem(item);
        idle();
        return listGid;
    }

    private static BackupActivity openBackups() {
        BackupActivity activity = Robolectric.buildActivity(BackupActivity.class).setup().get();
        idle();
        return activity;
    }

    private static void backUp(final BackupActivity activity) throws Exception {
        final int before = activity.adapter.getItemCount();
        activity.backupButton.performClick();
        await(() -> activity.adapter.getItemCount() > before);
    }

    /** Taps the view with the given id in the row at position, as a finger would. */
    private static void tapInRow(RecyclerView list, int position, int viewId) {
        View row = list.getChildAt(position);
        View target = row.findViewById(viewId);
        int[] listAt = new int[2];
        int[] targetAt = new int[2];
        list.getLocationInWindow(listAt);
        target.getLocationInWindow(targetAt);
        float x = targetAt[0] - listAt[0] + target.getWidth() / 2f;
        float y = targetAt[1] - listAt[1] + target.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, y, 0));
        idle();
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
        k.f.b.e0.m_2 ref = k.f.b.e0.d.b(k.f.b.d.c(), null).c().f(filePath);
        k.f.a.b.l.j_2<byte[]> source = new k.f.a.b.l.j_2<>();
        k.f.b.e0.h0 task = new k.f.b.e0.h0(ref);
        task.p = new k.f.b.e0.l_2(ref, 1024 * 1024, source);
        final boolean[] failed = new boolean[1];
        task.s(e -> failed[0] = true);
        if (task.N(2, false)) {
            task.J();
        }
        await(() -> failed[0] || source.a.isComplete());
        return failed[0] ? null : new String(source.a.getResult(), "UTF-8");
    }

    // Create a backup: both lists of the user, with their categories and items, in one JSON file
    // recorded under users/<uid>/userFiles, then the completion dialog.
    @Test
    public void backupStoresEveryListOfTheUserInOneFile() throws Exception {
        signedIn();
        addList("Weekend", "Apples");
        addList("Party", "Cake");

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
        for (int i = 0; i < lists.length(); i++) {
            JSONObject list = lists.getJSONObject(i);
            names.add(list.getString("name"));
            JSONObject category = list.getJSONArray("categories").getJSONObject(0);
            items.add(category.getJSONArray("items").getJSONObject(0).getString("name"));
        }
        assertEquals(new HashSet<>(java.util.Arrays.asList("Weekend", "Party")), names);
        assertEquals(new HashSet<>(java.util.Arrays.asList("Apples", "Cake")), items);
    }

    // At five stored backups a sixth is refused with the exceed_backup_number dialog.
    @Test
    public void sixthBackupIsRefused() throws Exception {
        signedIn();
        addList("Weekend", "Apples");
        for (int i = 0; i < 5; i++) {
            StoredFile file = new StoredFile();
            file.gid = "file" + i;
            file.user_gid = UID;
            file.name = "Backup " + i;
            file.filePath = "backupGoShopper/" + UID + "/f" + i + ".json";
            file.insert_date = 1000 + i;
            root.m("users/" + UID + "/userFiles/" + file.gid).q(file.toMap());
        }
        idle();

        BackupActivity activity = openBackups();
        assertEquals(5, activity.adapter.getItemCount());
        activity.backupButton.performClick();
        idle();

        String refused = context.getString(R.string.exceed_backup_number).replace("[count]", "5");
        assertEquals(refused, message(ShadowAlertDialog.getLatestAlertDialog()));
        assertEquals(5, count("users/" + UID + "/userFiles"));
        assertEquals(5, activity.adapter.getItemCount());
    }

    // Delete a backup: the row's delete button, confirmed, removes the file and its record.
    @Test
    public void deletedBackupLosesItsFileAndRecord() throws Exception {
        signedIn();
        addList("Weekend", "Apples");
        final BackupActivity activity = openBackups();
        backUp(activity);
        String filePath = activity.adapter.getItem(0).filePath;
        assertNotNull(download(filePath));

        tapInRow(activity.filesList, 0, R.id.delete_button);
        confirmLatestDialog();
        await(() -> activity.adapter.getItemCount() == 0);

        assertEquals(0, count("users/" + UID + "/userFiles"));
        assertNull(download(filePath));
        assertEquals(View.VISIBLE, activity.emptyView.getVisibility());
        assertEquals(context.getString(R.string.success_while_deleting), ShadowToast.getTextOfLatestToast());
    }

    // Restore: the stored file is downloaded, its lists are shown by name and all ticked, and the
    // ticked lists come back (lists, categories, items, both index nodes) and show in the app.
    @Test
    public void backupRestoredIntoAnEmptyAccount() throws Exception {
        signedIn();
        String weekend = addList("Weekend", "Apples");
        String party = addList("Party", "Cake");
        final BackupActivity backups = openBackups();
        backUp(backups);
        for (String path : new String[]{"shoppingLists", "categories", "items", "userShoppingLists", "shoppingListUsers"}) {
            root.m(path).p();
        }
        idle();
        assertEquals(0, count("shoppingLists"));

        tapInRow(backups.filesList, 0, R.id.restore_button);
        confirmLatestDialog();
        final Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(backups).getNextStartedActivity()) != null);
        assertEquals(RestoreBackupActivity.class.getName(), next[0].getComponent().getClassName());

        RestoreBackupActivity restore = Robolectric.buildActivity(RestoreBackupActivity.class, next[0]).setup().get();
        idle();
        assertEquals(2, restore.restoreAdapter.getItemCount());
        Set<String> shown = new HashSet<>();
        for (int i = 0; i < 2; i++) {
            View row = restore.budgetsList.getChildAt(i);
            shown.add(((android.widget.TextView) row.findViewById(R.id.title)).getText().toString());
            assertEquals(View.VISIBLE, row.findViewById(R.id.item_strike).getVisibility());
        }
        assertEquals(new HashSet<>(java.util.Arrays.asList("Weekend", "Party")), shown);

        shadowOf(restore).clickMenuItem(R.id.action_restore);
        idle();

        assertEquals(2, count("shoppingLists"));
        assertEquals(2, count("categories"));
        assertEquals(2, count("items"));
        assertEquals(Boolean.TRUE, Repo.get().nodeAt(Repo.parsePath(new ArrayList<String>(), "userShoppingLists/" + UID + "/" + weekend)));
        assertEquals(Boolean.TRUE, Repo.get().nodeAt(Repo.parsePath(new ArrayList<String>(), "shoppingListUsers/" + party + "/" + UID)));
        assertEquals(context.getString(R.string.restore_edit_completed), message(ShadowAlertDialog.getLatestAlertDialog()));

        ListRepository cache = new ListRepository(root, context);
        cache.sync();
        idle();
        Set<String> visible = new HashSet<>();
        for (ShoppingList list : cache.getShoppingLists()) {
            visible.add(list.name);
        }
        assertEquals(new HashSet<>(java.util.Arrays.asList("Weekend", "Party")), visible);
    }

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
        SignInToContinueActivity signIn = Robolectric.buildActivity(SignInToContinueActivity.class).setup().get();
        signIn.emailField.setText("ann@example.com");
        signIn.passwordField.setText("secret1");
        signIn.signInButton.performClick();
        idle();
        Intent next = shadowOf(signIn).getNextStartedActivity();
        assertEquals(ImportActivity.class.getName(), next.getComponent().getClassName());

        ImportActivity first = Robolectric.buildActivity(ImportActivity.class, next).setup().get();
        idle();
        assertEquals(2, count("shoppingLists"));
        assertEquals(2, count("userShoppingLists/" + uid));
        assertEquals(2, count("categories"));
        assertEquals(2, count("items"));
        assertEquals(1, count("barCodes"));
        assertTrue(new PrefsStore(context).isImportData());
        first.findViewById(R.id.importCompleted).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());

        ImportActivity second = Robolectric.buildActivity(ImportActivity.class).setup().get();
        idle();
        assertEquals(MainActivity.class.getName(), shadowOf(second).getNextStartedActivity().getComponent().getClassName());
        assertTrue(second.isFinishing());
        assertEquals(2, count("shoppingLists"));
        assertEquals(1, count("barCodes"));
        assertFalse(count("items") > 2);
    }
}
