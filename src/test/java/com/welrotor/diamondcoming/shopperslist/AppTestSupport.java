package com.welrotor.diamondcoming.shopperslist;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.pelrivel.checkoutmodule.billingrepo.localdb.LocalBillingDb;

import org.json.JSONArray;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import app.data.repo.CategoryRepo;
import app.data.repo.ItemRepo;
import app.data.repo.ShoppingListRepo;
import app.data.repo.UserRepo;
import app.data.util.PrefsStore;
import app.licensing.verify.PurchaseListener;
import app.licensing.verify.PurchaseSession;
import app.shop.checkout.billing.BillingRepository;
import app.support.backup.ListSettingsBackup;
import billing.localdb.Purchase;
import billing.localdb.PurchaseDao;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.FirebaseApp;
import shopping.model.Category;
import shopping.model.Item;
import shopping.model.ShoppingList;
import shopping.model.UserAccount;

/**
 * Support shared by the tests: the process-wide singletons reset between tests, the main looper,
 * an account signed in through the Auth stand-in, records written to and read back from the
 * in-memory Realtime Database, screens started as Android starts them, and the taps, menus and
 * dialogs a user drives.
 */
public final class AppTestSupport {

    private static final ExecutorService IO = Executors.newSingleThreadExecutor(work -> {
        Thread thread = new Thread(work, "test-io");
        thread.setDaemon(true);
        return thread;
    });

    private AppTestSupport() {
    }

    // ----- singletons and preferences -----

    /** Resets the process-wide singletons: the Firebase stand-ins (database tree, Auth, ...) and billing. */
    public static void resetSingletons() {
        FirebaseApp.reset();
        LocalBillingDb.INSTANCE = null;
        BillingRepository.INSTANCE = null;
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The app's private "ShoppersList" preferences. */
    public static SharedPreferences prefs() {
        return app().getSharedPreferences("ShoppersList", Context.MODE_PRIVATE);
    }

    /** What the upgrade would store; the billing stand-in itself stays unpaid. */
    public static void premium() {
        prefs().edit().putBoolean("pref_user_premium", true).commit();
    }

    // ----- main looper and other threads -----

    /** Runs the main looper until nothing is due, a few rounds so that other threads' posts run too. */
    public static void idle() {
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Runs the main looper, then lets this much of its clock pass in steps of 50 ms. */
    public static void idle(long ms) {
        idle();
        for (long t = 0; t < ms; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        idle();
    }

    /** Runs the main looper until the condition holds (work on other threads included), 10 s at most. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(10);
            idle(20);
        }
        idle();
    }

    /** Runs the work on a background thread (where the local databases may be opened) and waits for it. */
    public static <T> T onIo(Callable<T> work) throws Exception {
        try {
            return IO.submit(work).get();
        } catch (ExecutionException e) {
            throw e.getCause() instanceof Exception ? (Exception) e.getCause() : e;
        }
    }

    // ----- accounts -----

    /** Creates the account in the Auth stand-in, which signs it in, and stores it as the sign-in screen does. */
    public static String signUp(String email) {
        FirebaseAuth.getInstance().createUserWithEmailAndPassword(email, "secret1");
        idle();
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        signedIn(uid, email);
        return uid;
    }

    /** What the sign-in screen stores for a signed-in user. */
    public static void signedIn(String uid, String email) {
        PrefsStore prefs = new PrefsStore(app());
        prefs.setUserUid(uid);
        prefs.editor.putString("pref_user_email", email).commit();
    }

    /** Signs in through the sign-in screen, as the user types it. */
    public static SignInToContinueActivity signInOnScreen(String email, String password) {
        SignInToContinueActivity signIn = launch(SignInToContinueActivity.class, null).get();
        signIn.emailField.setText(email);
        signIn.passwordField.setText(password);
        signIn.signInButton.performClick();
        idle();
        return signIn;
    }

    /** The user's profile under users/. */
    public static void addUser(String uid, String email, String first, String last) {
        UserAccount account = new UserAccount();
        account.gid = uid;
        account.email = email;
        account.first_name = first;
        account.last_name = last;
        new UserRepo(FirebaseDatabase.getInstance().getReference()).addUser(account);
    }

    // ----- records in the Realtime Database -----

    public static String addList(String name, String owner) {
        ShoppingList list = new ShoppingList();
        list.name = name;
        list.user_gid = owner;
        list.active = 1;
        return new ShoppingListRepo(FirebaseDatabase.getInstance().getReference()).addShoppingList(list);
    }

    public static String addCategory(String listGid, String name, String owner) {
        Category category = new Category();
        category.name = name;
        category.user_gid = owner;
        category.shopping_list_gid = listGid;
        category.active = 1;
        return new CategoryRepo(FirebaseDatabase.getInstance().getReference()).addCategory(category);
    }

    /** An item of quantity 1 (unit 11) in the category, not saved yet. */
    public static Item item(String listGid, String categoryGid, String name, String owner) {
        Item item = new Item();
        item.name = name;
        item.user_gid = owner;
        item.shopping_list_gid = listGid;
        item.category_gid = categoryGid;
        item.quantity = 1;
        item.unit = 11;
        item.active = 1;
        return item;
    }

    public static String addItem(String listGid, String categoryGid, String name, String owner, int bought) {
        Item item = item(listGid, categoryGid, name, owner);
        item.bought = bought;
        return new ItemRepo(FirebaseDatabase.getInstance().getReference()).addItem(item);
    }

    /** The value at the path, read once through a listener as the app reads it (null where none). */
    public static Object value(String path) {
        final Object[] value = new Object[1];
        FirebaseDatabase.getInstance().getReference().child(path).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                value[0] = snapshot.getValue();
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        idle(10);
        return value[0];
    }

    /** The node at the path, empty where there is none. */
    @SuppressWarnings("unchecked")
    public static Map<String, Object> read(String path) {
        Object value = value(path);
        return value == null ? new HashMap<String, Object>() : (Map<String, Object>) value;
    }

    public static Map<?, ?> named(String path, String name) {
        return named(path, name, null);
    }

    /** The record of this name under the path, in this list when one is given; null where none. */
    public static Map<?, ?> named(String path, String name, String listGid) {
        for (Object record : read(path).values()) {
            Map<?, ?> map = (Map<?, ?>) record;
            if (name.equals(map.get("name")) && (listGid == null || listGid.equals(map.get("shopping_list_gid")))) {
                return map;
            }
        }
        return null;
    }

    // ----- purchases and the licence server -----

    /** A known product with this order id in the local purchase cache, as the store would have cached it. */
    public static void cachePurchase(String orderId) throws Exception {
        onIo(() -> {
            ((PurchaseDao) LocalBillingDb.Companion.getDatabase(app()).purchaseDao()).insert(new Purchase(
                    new k.b.a.a.j_2("{\"orderId\":\"" + orderId + "\",\"productId\":\"go.shopper.premium\","
                            + "\"purchaseToken\":\"t1\",\"purchaseTime\":1600000000000}", "sig")));
            return null;
        });
    }

    /** Starts the purchase check; what it reports to its listener is added to the list. */
    public static PurchaseSession startPurchaseSession(final List<String> reports) {
        PurchaseSession session = new PurchaseSession(app(), app());
        session.setListener(new PurchaseListener() {
            @Override
            public void onError(String reason) {
                reports.add(reason);
            }

            @Override
            public void onOrders(JSONArray orders) {
                reports.add("orders " + orders);
            }
        });
        session.start();
        return session;
    }

    /** Whether the licence code logged an error answer of the server. */
    public static boolean licenceErrorLogged() {
        return ShadowLog.getLogsForTag("IsmLicencing").stream().anyMatch(l -> l.msg.startsWith("error"));
    }

    // ----- screens -----

    /** Starts the activity as Android would (created, started, resumed, visible) and runs the main looper. */
    public static <T extends Activity> ActivityController<T> launch(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        idle();
        return controller;
    }

    /** The main screen started with this intent (or none), after its first loads. */
    public static ActivityController<MainActivity> startMain(Intent intent) {
        ActivityController<MainActivity> controller = launch(MainActivity.class, intent);
        idle(1500);
        return controller;
    }

    /** Pauses, stops and destroys the activity, where one was started. */
    public static void finish(ActivityController<?> controller) {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    /** The next activity that was started; there must be one. */
    public static Intent nextStarted() {
        Intent intent = shadowOf(app()).getNextStartedActivity();
        assertNotNull(intent);
        return intent;
    }

    /** The class name of the next activity that was started, null where none. */
    public static String nextScreen() {
        Intent intent = shadowOf(app()).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /** The fragment of the activity's (framework) fragment manager with this tag. */
    @SuppressWarnings("unchecked")
    public static <T extends android.app.Fragment> T fragment(Activity activity, String tag) {
        return (T) activity.getFragmentManager().findFragmentByTag(tag);
    }

    /** A tap on the drawer row of the entry with this theme (and gid, for a recent list). */
    public static void tapDrawer(MainActivity activity, int theme, String gid) {
        ArrayList<ListSettingsBackup> items = activity.drawerFragment.mAdapter.items;
        for (int i = 0; i < items.size(); i++) {
            ListSettingsBackup item = items.get(i);
            if (item.theme == theme && (gid == null || gid.equals(item.gid))) {
                new NavigationDrawerRecyclerView.ItemClickHandler(activity.drawerFragment).clickOnItem(i + 1);
                idle(500);
                return;
            }
        }
        throw new AssertionError("no drawer entry " + theme);
    }

    /** Chooses an entry of the list menu that the title in the host opens. */
    public static void listMenu(MainActivity activity, int position) {
        activity.titleButton.performClick();
        pickFromPopup(position);
        idle(500);
    }

    /** Chooses an entry of the latest popup menu. */
    public static void pickFromPopup(int position) {
        PopupWindow popup = shadowOf(app()).getLatestPopupWindow();
        ListView menu = findListView(popup.getContentView());
        menu.performItemClick(menu.getAdapter().getView(position, null, menu), position, position);
        idle(100);
    }

    private static ListView findListView(View view) {
        if (view instanceof ListView) return (ListView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = findListView(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    // ----- views -----

    /** The non-empty texts of the visible text views in this view, in order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    /** The bound view of an adapter position, laid out on screen. */
    public static View rowAt(RecyclerView recycler, int position) {
        for (int i = 0; i < recycler.getChildCount(); i++) {
            View child = recycler.getChildAt(i);
            if (RecyclerView.L(child).getAdapterPosition() == position) return child;
        }
        throw new AssertionError("row " + position + " is not shown");
    }

    /** A tap on the target, sent to the list that holds it as the finger would. */
    public static void tap(ViewGroup list, View target) {
        int[] listAt = new int[2];
        int[] targetAt = new int[2];
        list.getLocationOnScreen(listAt);
        target.getLocationOnScreen(targetAt);
        float x = targetAt[0] - listAt[0] + target.getWidth() / 2f;
        float y = targetAt[1] - listAt[1] + target.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(fingerAt(list, now, now, MotionEvent.ACTION_DOWN, x, y));
        list.dispatchTouchEvent(fingerAt(list, now, now + 50, MotionEvent.ACTION_UP, x, y));
        idle(1000);
    }

    /** An event at (x, y) in the view, whose raw coordinates are on the screen as a finger's are. */
    public static MotionEvent fingerAt(View view, long down, long time, int action, float x, float y) {
        int[] origin = new int[2];
        view.getLocationOnScreen(origin);
        MotionEvent event = MotionEvent.obtain(down, time, action, x + origin[0], y + origin[1], 0);
        event.setLocation(x, y);
        return event;
    }
}
