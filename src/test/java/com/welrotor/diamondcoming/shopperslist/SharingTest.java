package com.welrotor.diamondcoming.shopperslist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.welrotor.diamondcoming.shopperslist.Dialog.AskForProductName;
import com.welrotor.diamondcoming.shopperslist.Dialog.ContributorFragment;
import com.welrotor.diamondcoming.shopperslist.Dialog.InviteDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import app.data.repo.CategoryRepo;
import app.data.repo.ItemRepo;
import app.data.repo.ShoppingListRepo;
import app.data.repo.UserRepo;
import app.data.util.PrefsStore;
import app.dialog.ShareListDialog;
import k.f.b.r.j_2;
import shopping.model.Category;
import shopping.model.Item;
import shopping.model.ShoppingList;
import shopping.model.UserAccount;
import standin.StandInServer;

/**
 * Sharing and working together, from the main screen on a signed-in account that owns the list
 * "Groceries": sharing it, its contributors, inviting a user, invite links opened as deep links,
 * and the barcode scan that fills the item name.
 */
@RunWith(RobolectricTestRunner.class)
public class SharingTest {

    private Application app;
    private PrefsStore prefs;
    private String annUid;
    private String bobUid;
    private String listGid;
    private StandInServer server;
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void signInWithAList() {
        k.f.b.d.reset();
        app = RuntimeEnvironment.getApplication();
        prefs = new PrefsStore(app);
        // Bob has an account too; Ann, created last, is the one signed in.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("bob@mail.test", "secret1");
        idle(10);
        bobUid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        addUser(bobUid, "bob@mail.test", "Bob", "Baker");
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("ann@mail.test", "secret1");
        idle(10);
        annUid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        addUser(annUid, "ann@mail.test", "Ann", "Archer");
        signedIn(annUid, "ann@mail.test");

        ShoppingList list = new ShoppingList();
        list.name = "Groceries";
        list.user_gid = annUid;
        list.active = 1;
        listGid = new ShoppingListRepo(j_2.a().b()).addShoppingList(list);
        Category dairy = new Category();
        dairy.name = "Dairy";
        dairy.user_gid = annUid;
        dairy.shopping_list_gid = listGid;
        dairy.active = 1;
        String dairyGid = new CategoryRepo(j_2.a().b()).addCategory(dairy);
        Item milk = new Item();
        milk.name = "Milk";
        milk.user_gid = annUid;
        milk.shopping_list_gid = listGid;
        milk.category_gid = dairyGid;
        milk.quantity = 2;
        milk.price = 1.5;
        milk.unit = 11;
        milk.active = 1;
        new ItemRepo(j_2.a().b()).addItem(milk);
        prefs.setRecentlyOpened(listGid);
        idle(10);
    }

    @After
    public void resetSingletons() throws Exception {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        if (server != null) {
            server.stop();
            System.clearProperty(StandInServer.BASE_PROPERTY);
        }
        k.f.b.d.reset();
    }

    // ----- 1. share the list -----

    @Test
    public void theFourShareRoutesStartTheirIntentsWithTheListText() {
        start();

        share(R.id.btn_email);
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, email.getAction());
        assertEquals("text/html", email.getType());
        String html = email.getCharSequenceExtra(Intent.EXTRA_TEXT).toString();
        assertTrue(html, html.contains("Groceries") && html.contains("Milk") && html.contains("Dairy"));

        share(R.id.btn_sms);
        Intent sms = nextStarted();
        assertEquals(Intent.ACTION_VIEW, sms.getAction());
        assertEquals("sms", sms.getData().getScheme());
        assertTrue(sms.getStringExtra("sms_body").contains("Milk"));

        share(R.id.btn_whatsapp);
        Intent whatsApp = nextStarted();
        assertEquals(Intent.ACTION_SEND, whatsApp.getAction());
        assertEquals("com.whatsapp", whatsApp.getPackage());
        assertTrue(whatsApp.getStringExtra(Intent.EXTRA_TEXT).contains("Milk"));

        share(R.id.btn_other);
        Intent text = nextStarted();
        assertEquals(Intent.ACTION_SEND, text.getAction());
        assertEquals("text/plain", text.getType());
        assertNull(text.getPackage());
        assertTrue(text.getStringExtra(Intent.EXTRA_TEXT).contains("Milk"));
        assertNull(shareDialog());
    }

    @Test
    public void anSmsThatCannotBeSentShowsItsToast() {
        start();
        // No app on this device takes the SMS.
        shadowOf(app).checkActivities(true);
        share(R.id.send_sms);
        assertEquals(app.getString(R.string.fail_send_sms), ShadowToast.getTextOfLatestToast());
        assertNull(shareDialog());
    }

    // ----- 2. contributors -----

    @Test
    public void contributorsAreListedAndTheOwnerRemovesOneAfterAnUndo() {
        new ShoppingListRepo(j_2.a().b()).linkUserToShoppingList(bobUid, listGid);
        idle(10);
        start();
        ContributorFragment contributors = openContributors();

        assertEquals(View.VISIBLE, contributors.contributorsContainer.getVisibility());
        assertEquals(1, contributors.contributorList.getChildCount());
        assertEquals("Bob Baker (bob@mail.test)", rowName(contributors, 0));

        swipe(contributors, 0);
        tapInRow(contributors, 0, R.id.txt_undo);
        assertTrue(read("shoppingListUsers/" + listGid).containsKey(bobUid));
        assertEquals(0f, row(contributors, 0).getChildAt(0).getTranslationX(), 0f);

        swipe(contributors, 0);
        tapInRow(contributors, 0, R.id.txt_delete);
        assertFalse(read("shoppingListUsers/" + listGid).containsKey(bobUid));
        assertTrue(read("shoppingListUsers/" + listGid).containsKey(annUid));
        assertFalse(read("userShoppingLists/" + bobUid).containsKey(listGid));
        assertEquals(0, contributors.adapter.contributors.size());
    }

    @Test
    public void withNobodyElseShareNowOpensTheInvite() {
        start();
        ContributorFragment contributors = openContributors();
        assertEquals(View.VISIBLE, contributors.inviteShareContainer.getVisibility());
        contributors.shareNowButton.performClick();
        idle(100);
        InviteDialog invite = (InviteDialog) activity.K().findFragmentByTag("InviteDialog");
        assertNotNull(invite);
        assertEquals("Invite someone to the list Groceries", invite.inviteUserText.getText().toString());
    }

    // ----- 3. invite -----

    @Test
    public void inviteLooksTheUserUpAndLinksThemToTheList() {
        start();
        InviteDialog invite = openInvite();

        // Invite before any lookup: nobody to invite, nothing written.
        invite.inviteButton.performClick();
        idle(100);
        assertFalse(read("shoppingListUsers/" + listGid).containsKey(bobUid));

        invite.emailInput.setText("nobody@mail.test");
        invite.lookUpButton.performClick();
        idle(100);
        assertEquals(View.VISIBLE, invite.emailNotFoundMessage.getVisibility());
        assertEquals(View.GONE, invite.userFoundContainer.getVisibility());

        invite.emailInput.setText("bob@mail.test");
        assertEquals(View.GONE, invite.emailNotFoundMessage.getVisibility());
        invite.lookUpButton.performClick();
        idle(1000);
        assertEquals(View.VISIBLE, invite.userFoundContainer.getVisibility());
        assertEquals(View.GONE, invite.inviteForm.getVisibility());
        assertEquals("bob@mail.test", invite.userEmailText.getText().toString());

        invite.inviteButton.performClick();
        idle(100);
        assertTrue(read("shoppingListUsers/" + listGid).containsKey(bobUid));
        assertTrue(read("userShoppingLists/" + bobUid).containsKey(listGid));
        assertEquals("Groceries is now shared.", ShadowToast.getTextOfLatestToast());
        assertNull(activity.K().findFragmentByTag("InviteDialog"));
    }

    // ----- 4. deep links -----

    @Test
    public void anInviteLinkOpenedBySecondUserJoinsThemToTheList() {
        start();
        InviteDialog invite = openInvite();
        invite.messageInput.setText("Join me");
        invite.shareLinkButton.performClick();
        idle(100);
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        String[] text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT))
                .getStringExtra(Intent.EXTRA_TEXT).split("\n");
        assertEquals("Join me", text[0]);
        String link = text[1];
        controller.pause().stop().destroy();
        controller = null;

        // Bob signs in on his device and opens the link.
        FirebaseAuth.getInstance().signOut();
        FirebaseAuth.getInstance().signInWithEmailAndPassword("bob@mail.test", "secret1");
        idle(10);
        signedIn(bobUid, "bob@mail.test");
        prefs.setRecentlyOpened("");
        ActivityController<DeeplinkView> deeplink = Robolectric.buildActivity(DeeplinkView.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup();
        idle(100);

        assertTrue(read("shoppingListUsers/" + listGid).containsKey(bobUid));
        assertTrue(read("userShoppingLists/" + bobUid).containsKey(listGid));
        assertEquals(listGid, prefs.getRecentlyOpened());
        assertEquals(listGid, read("users/" + bobUid + "/preferences").get("recentlyOpened"));
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(deeplink.get().isFinishing());
        deeplink.pause().stop().destroy();

        start();
        assertEquals("Groceries", activity.titleButton.getText().toString());
    }

    @Test
    public void anInviteLinkInsideTheAppJoinsAndOpensTheList() {
        FirebaseAuth.getInstance().signOut();
        FirebaseAuth.getInstance().signInWithEmailAndPassword("bob@mail.test", "secret1");
        idle(10);
        signedIn(bobUid, "bob@mail.test");
        prefs.setRecentlyOpened("");
        controller = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://www.app.example/?gid=" + listGid))).setup();
        activity = controller.get();
        idle(1500);

        assertTrue(read("shoppingListUsers/" + listGid).containsKey(bobUid));
        assertEquals(listGid, prefs.getRecentlyOpened());
        assertEquals("Groceries", activity.titleButton.getText().toString());
    }

    @Test
    public void anInviteLinkWithNobodySignedInOnlyOpensTheApp() {
        FirebaseAuth.getInstance().signOut();
        ActivityController<DeeplinkView> deeplink = Robolectric.buildActivity(DeeplinkView.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.app.example/?gid=" + listGid))).setup();
        idle(100);
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(deeplink.get().isFinishing());
        assertEquals(1, read("shoppingListUsers/" + listGid).size());
        deeplink.pause().stop().destroy();
    }

    // ----- 5. barcode scan -----

    @Test
    public void aCodeKnownInBarCodesFillsTheItemName() {
        Map<String, Object> record = new HashMap<>();
        record.put("number", "4012345678901");
        record.put("number_lang", "4012345678901_en");
        record.put("item_name", "Oat drink");
        record.put("active", 1);
        FirebaseDatabase.getInstance().getReference().child("barCodes/b1").setValue(record);
        start();

        scan("4012345678901");
        idle(100);
        assertEquals("Oat drink", activity.listFragment.newItemDescriptionEdit.getText().toString());
    }

    @Test
    public void aCodeOnlyTheLookupServiceKnowsFillsItsTitle() throws Exception {
        server = StandInServer.start();
        start();

        scan("4000000000006");
        waitFor(() -> "Whole milk 1 l".equals(activity.listFragment.newItemDescriptionEdit.getText().toString()));
    }

    @Test
    public void anUnknownCodeIsNamedOnceAndFoundLocallyAfterwards() throws Exception {
        server = StandInServer.start();
        start();

        scan("1234-5678");
        waitFor(() -> productNameDialog() != null);
        AskForProductName ask = productNameDialog();
        ask.productNameInput.setText("T");
        ask.positiveButton.performClick();
        assertNotNull(ask.productNameInput.getError());
        ask.productNameInput.setText("Tea bags");
        ask.positiveButton.performClick();
        idle(100);

        assertEquals("Tea bags", activity.listFragment.newItemDescriptionEdit.getText().toString());
        Map<?, ?> saved = (Map<?, ?>) read("barCodes").values().iterator().next();
        assertEquals("12345678_en", saved.get("number_lang"));
        assertEquals("1234-5678", saved.get("number"));
        assertEquals(annUid, saved.get("user_gid"));

        // Without the service, the same code is now found in barCodes.
        server.stop();
        server = null;
        System.clearProperty(StandInServer.BASE_PROPERTY);
        activity.listFragment.newItemDescriptionEdit.setText("");
        scan("12345678");
        idle(100);
        assertEquals("Tea bags", activity.listFragment.newItemDescriptionEdit.getText().toString());
    }

    @Test
    public void aGuestWhoTapsScanIsSentToRegister() {
        FirebaseAuth.getInstance().signOut();
        FirebaseAuth.getInstance().signInAnonymously();
        idle(10);
        start();
        activity.listFragment.scanBarcodeButton.performClick();
        assertEquals(RegisterActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    // ----- helpers -----

    private void start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        idle(1500);
    }

    private void signedIn(String uid, String email) {
        prefs.setUserUid(uid);
        prefs.editor.putString("pref_user_email", email).commit();
    }

    private static void addUser(String uid, String email, String first, String last) {
        UserAccount account = new UserAccount();
        account.gid = uid;
        account.email = email;
        account.first_name = first;
        account.last_name = last;
        new UserRepo(j_2.a().b()).addUser(account);
    }

    private void listMenu(int position) {
        activity.titleButton.performClick();
        activity.powerMenu.g.performItemClick(null, position, position);
        idle(500);
    }

    private ShareListDialog shareDialog() {
        return (ShareListDialog) activity.getFragmentManager().findFragmentByTag("ShareListDialog");
    }

    /** Opens the share dialog from the list menu and presses one of its buttons. */
    private void share(int buttonId) {
        listMenu(6);
        shareDialog().getDialog().findViewById(buttonId).performClick();
        idle(100);
    }

    private ContributorFragment openContributors() {
        listMenu(1);
        ContributorFragment fragment = (ContributorFragment) activity.K().findFragmentByTag("DialogInvite");
        assertNotNull(fragment);
        idle(500);
        return fragment;
    }

    private InviteDialog openInvite() {
        listMenu(0);
        InviteDialog invite = (InviteDialog) activity.K().findFragmentByTag("InviteDialog");
        assertNotNull(invite);
        return invite;
    }

    private AskForProductName productNameDialog() {
        return (AskForProductName) activity.listFragment.l().findFragmentByTag("AskForProductName");
    }

    /** The scan button, then the scanner's answer with this code. */
    private void scan(String code) {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        activity.listFragment.scanBarcodeButton.performClick();
        Intent request = nextStarted();
        assertEquals("com.google.zxing.client.android.SCAN", request.getAction());
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", code));
    }

    private Intent nextStarted() {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull(intent);
        return intent;
    }

    private static RecyclerView.ViewHolder holder(ContributorFragment contributors, int position) {
        for (int i = 0; i < contributors.contributorList.getChildCount(); i++) {
            View child = contributors.contributorList.getChildAt(i);
            if (RecyclerView.L(child).e() == position) return RecyclerView.L(child);
        }
        throw new AssertionError("row " + position + " is not shown");
    }

    private static android.view.ViewGroup row(ContributorFragment contributors, int position) {
        return (android.view.ViewGroup) holder(contributors, position).itemView;
    }

    private static String rowName(ContributorFragment contributors, int position) {
        return ((TextView) row(contributors, position).findViewById(R.id.name)).getText().toString();
    }

    /** A finger drawn across the row from left to right, as the screen would send it. */
    private static void swipe(ContributorFragment contributors, int position) {
        RecyclerView list = contributors.contributorList;
        View row = row(contributors, position);
        int[] at = new int[2];
        list.getLocationOnScreen(at);
        float y = row.getTop() + row.getHeight() / 2f;
        float width = list.getWidth();
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(screenEvent(now, now, MotionEvent.ACTION_DOWN, at, 10, y));
        for (int step = 1; step <= 8; step++) {
            list.dispatchTouchEvent(screenEvent(now, now + step * 20, MotionEvent.ACTION_MOVE, at, 10 + width * 0.1f * step, y));
        }
        list.dispatchTouchEvent(screenEvent(now, now + 200, MotionEvent.ACTION_UP, at, 10 + width * 0.8f, y));
        idle(500);
    }

    /** A tap on one view of the row (behind the swiped content), sent to the list. */
    private static void tapInRow(ContributorFragment contributors, int position, int viewId) {
        RecyclerView list = contributors.contributorList;
        View target = row(contributors, position).findViewById(viewId);
        float x = target.getWidth() / 2f;
        float y = target.getHeight() / 2f;
        View v = target;
        while (v != list) {
            x += v.getLeft();
            y += v.getTop();
            v = (View) v.getParent();
        }
        int[] at = new int[2];
        list.getLocationOnScreen(at);
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(screenEvent(now, now, MotionEvent.ACTION_DOWN, at, x, y));
        list.dispatchTouchEvent(screenEvent(now, now + 50, MotionEvent.ACTION_UP, at, x, y));
        idle(1000);
    }

    /** An event at (x, y) in the list, whose raw coordinates are on the screen. */
    private static MotionEvent screenEvent(long down, long time, int action, int[] at, float x, float y) {
        MotionEvent event = MotionEvent.obtain(down, time, action, x + at[0], y + at[1], 0);
        event.setLocation(x, y);
        return event;
    }

    private static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            idle(20);
        }
    }

    private static void idle(long ms) {
        ShadowLooper.idleMainLooper();
        for (long t = 0; t < ms; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        ShadowLooper.idleMainLooper();
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> read(String path) {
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
        return value[0] == null ? new HashMap<String, Object>() : (Map<String, Object>) value[0];
    }
}
