/*
 * Drives MainActivity under Robolectric on a signed-in account and checks sharing, contributors,
 * invites, invite links and barcode scans through the screen's own views and the intents it
 * starts. signInWithAList creates two accounts, the list Groceries owned by the second, with one
 * item, and marks it recently opened, so each test begins as its owner. Tests open list-menu
 * entries by index, tap views, take started intents with nextStarted and read database paths back
 * with read. resetAll finishes the activity, stops any StandInServer a test started and calls
 * resetSingletons again, the same reset the setup runs first.
 */
package com.welrotor.diamondcoming.shopperslist;

import static com.welrotor.diamondcoming.shopperslist.AppTestSupport.*;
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
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;
import com.welrotor.diamondcoming.shopperslist.Dialog.AskForProductName;
import com.welrotor.diamondcoming.shopperslist.Dialog.ContributorFragment;
import com.welrotor.diamondcoming.shopperslist.Dialog.InviteDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import app.data.repo.ItemRepo;
import app.data.repo.ShoppingListRepo;
import app.data.util.PrefsStore;
import app.dialog.ShareListDialog;
import com.google.firebase.database.FirebaseDatabase;
import shopping.model.Item;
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
    /**
     * Uid of the account signed in after setup, who owns listGid; bobSignsIn replaces the session
     * with bobUid's account.
     */
    private String annUid;
    private String bobUid;
    /**
     * Gid of Groceries, used to build the shoppingListUsers and userShoppingLists paths the tests
     * read.
     */
    private String listGid;
    /**
     * Stays null except in the barcode tests that start a lookup service; resetAll stops it only
     * when set.
     */
    private StandInServer server;
    /**
     * Set by start(); the first invite-link test finishes it and sets it to null before switching
     * accounts.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void signInWithAList() {
        resetSingletons();
        app = RuntimeEnvironment.getApplication();
        prefs = new PrefsStore(app);
        // Bob has an account too; Ann, created last, is the one signed in.
        bobUid = signUp("bob@mail.test");
        addUser(bobUid, "bob@mail.test", "Bob", "Baker");
        annUid = signUp("ann@mail.test");
        addUser(annUid, "ann@mail.test", "Ann", "Archer");

        // One category with one item, quantity 2 and price 1.5, gives the share texts a list name,
        // category name and item name to search for.
        listGid = addList("Groceries", annUid);
        Item milk = item(listGid, addCategory(listGid, "Dairy", annUid), "Milk", annUid);
        milk.quantity = 2;
        milk.price = 1.5;
        // Quantity and price are set on the model before addItem writes it, so the stored record
        // carries both.
        new ItemRepo(FirebaseDatabase.getInstance().getReference()).addItem(milk);
        // Marks Groceries as the recently opened list; the invite-link tests later compare this
        // pref and the title button with listGid.
        prefs.setRecentlyOpened(listGid);
        idle(10);
    }

    @After
    public void resetAll() throws Exception {
        finish(controller);
        // Only the tests that call StandInServer.start() set server, so the other tests skip the
        // stop.
        if (server != null) {
            server.stop();
        }
        resetSingletons();
    }

    // ----- 1. share the list -----

    @Test
    public void theFourShareRoutesStartTheirIntentsWithTheListText() {
        start();

        // share() reopens the share dialog through the list menu on every call, so all four routes
        // run one after another in a single activity.
        share(R.id.btn_email);
        // The email route wraps its ACTION_SEND intent in a chooser; the inner intent, typed
        // text/html, is read back from EXTRA_INTENT.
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

        // This route names a fixed package on its SEND intent, while the last route leaves the
        // package null so any app can take the text.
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
        // Pressing a route dismisses the dialog, so the tag lookup finds nothing after the last
        // one.
        assertNull(shareDialog());
    }

    @Test
    public void anSmsThatCannotBeSentShowsItsToast() {
        start();
        // No app on this device takes the SMS.
        shadowOf(app).checkActivities(true);
        // With the check on, the SMS intent cannot start; the screen reports this with the
        // fail_send_sms toast and still closes the dialog.
        share(R.id.send_sms);
        assertEquals(app.getString(R.string.fail_send_sms), ShadowToast.getTextOfLatestToast());
        assertNull(shareDialog());
    }

    // ----- 2. contributors -----

    @Test
    public void contributorsAreListedAndTheOwnerRemovesOneAfterAnUndo() {
        // Bob is linked through the repo before the screen starts, so the contributors fragment
        // loads him on its first read.
        new ShoppingListRepo(FirebaseDatabase.getInstance().getReference()).linkUserToShoppingList(bobUid, listGid);
        idle(10);
        start();
        ContributorFragment contributors = openContributors();

        assertEquals(View.VISIBLE, contributors.contributorsContainer.getVisibility());
        // Only one row: the owner stays linked in shoppingListUsers, as the final asserts show,
        // but does not appear among the contributors.
        assertEquals(1, contributors.contributorList.getChildCount());
        assertEquals("Bob Baker (bob@mail.test)", rowName(contributors, 0));

        // The first swipe reveals undo and delete; undo writes nothing and puts the row's content
        // back at translation 0.
        swipe(contributors, 0);
        tap(contributors.contributorList, row(contributors, 0).findViewById(R.id.txt_undo));
        assertTrue(read("shoppingListUsers/" + listGid).containsKey(bobUid));
        assertEquals(0f, row(contributors, 0).getChildAt(0).getTranslationX(), 0f);

        // A second swipe and delete unlinks Bob on both index paths, leaves the owner linked and
        // empties the adapter's list.
        swipe(contributors, 0);
        tap(contributors.contributorList, row(contributors, 0).findViewById(R.id.txt_delete));
        assertFalse(read("shoppingListUsers/" + listGid).containsKey(bobUid));
        assertTrue(read("shoppingListUsers/" + listGid).containsKey(annUid));
        assertFalse(read("userShoppingLists/" + bobUid).containsKey(listGid));
        assertEquals(0, contributors.adapter.contributors.size());
    }

    @Test
    public void withNobodyElseShareNowOpensTheInvite() {
        start();
        ContributorFragment contributors = openContributors();
        // With nobody but the owner on the list, the fragment shows the invite-share container
        // instead of rows.
        assertEquals(View.VISIBLE, contributors.inviteShareContainer.getVisibility());
        contributors.shareNowButton.performClick();
        idle(100);
        InviteDialog invite = (InviteDialog) activity.getSupportFragmentManager().findFragmentByTag("InviteDialog");
        assertNotNull(invite);
        // The invite dialog's text repeats the list name taken from the current list.
        assertEquals("Invite someone to the list Groceries", invite.inviteUserText.getText().toString());
    }

    @Test
    public void contributorsOfAListWithoutOwnerOpenAsNotTheOwner() {
        // addList with a null owner leaves the model's userGid null even though Ann is linked, and
        // the fragment then opens with isOwner false.
        String noOwner = addList("Found list", null);
        new ShoppingListRepo(FirebaseDatabase.getInstance().getReference()).linkUserToShoppingList(annUid, noOwner);
        prefs.setRecentlyOpened(noOwner);
        idle(10);
        start();
        assertNull(((GoShopperApplication) app).currentListModel.userGid);
        ContributorFragment contributors = openContributors();
        assertFalse(contributors.isOwner);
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

        // A lookup for an unknown email shows the not-found message and keeps the found-user
        // container hidden.
        invite.emailInput.setText("nobody@mail.test");
        invite.lookUpButton.performClick();
        idle(100);
        assertEquals(View.VISIBLE, invite.emailNotFoundMessage.getVisibility());
        assertEquals(View.GONE, invite.userFoundContainer.getVisibility());

        invite.emailInput.setText("bob@mail.test");
        // Editing the field hides the not-found message again before any new lookup runs.
        assertEquals(View.GONE, invite.emailNotFoundMessage.getVisibility());
        invite.lookUpButton.performClick();
        idle(1000);
        assertEquals(View.VISIBLE, invite.userFoundContainer.getVisibility());
        assertEquals(View.GONE, invite.inviteForm.getVisibility());
        assertEquals("bob@mail.test", invite.userEmailText.getText().toString());

        // Inviting the looked-up user writes both index paths, shows the shared toast and
        // dismisses the dialog.
        invite.inviteButton.performClick();
        idle(100);
        assertTrue(read("shoppingListUsers/" + listGid).containsKey(bobUid));
        assertTrue(read("userShoppingLists/" + bobUid).containsKey(listGid));
        assertEquals("Groceries is now shared.", ShadowToast.getTextOfLatestToast());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("InviteDialog"));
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
        // The shared text is the typed message, a newline, then the invite link, so splitting on
        // the newline yields them in that order.
        String[] text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT))
                .getStringExtra(Intent.EXTRA_TEXT).split("\n");
        assertEquals("Join me", text[0]);
        String link = text[1];
        // The owner's screen is closed before Bob signs in, so the link is opened as if on a
        // second device.
        finish(controller);
        controller = null;

        bobSignsIn();
        ActivityController<DeeplinkView> deeplink = launch(DeeplinkView.class, new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        idle(100);

        assertTrue(read("shoppingListUsers/" + listGid).containsKey(bobUid));
        assertTrue(read("userShoppingLists/" + bobUid).containsKey(listGid));
        // bobSignsIn emptied recentlyOpened, so finding listGid here proves the link set it, both
        // locally and in Bob's stored preferences.
        assertEquals(listGid, prefs.getRecentlyOpened());
        assertEquals(listGid, read("users/" + bobUid + "/preferences").get("recentlyOpened"));
        assertEquals(MainActivity.class.getName(), nextScreen());
        // DeeplinkView forwards to MainActivity and finishes itself.
        assertTrue(deeplink.get().isFinishing());
        finish(deeplink);

        // A fresh MainActivity as Bob opens the joined list, shown by its title.
        start();
        assertEquals("Groceries", activity.titleButton.getText().toString());
    }

    @Test
    public void anInviteLinkInsideTheAppJoinsAndOpensTheList() {
        bobSignsIn();
        // The same link handed straight to MainActivity's intent joins Bob and opens the list
        // without DeeplinkView.
        controller = startMain(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.app.example/?gid=" + listGid)));
        activity = controller.get();

        assertTrue(read("shoppingListUsers/" + listGid).containsKey(bobUid));
        assertEquals(listGid, prefs.getRecentlyOpened());
        assertEquals("Groceries", activity.titleButton.getText().toString());
    }

    @Test
    public void anInviteLinkWithNobodySignedInOnlyOpensTheApp() {
        FirebaseAuth.getInstance().signOut();
        ActivityController<DeeplinkView> deeplink = launch(DeeplinkView.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.app.example/?gid=" + listGid)));
        idle(100);
        assertEquals(MainActivity.class.getName(), nextScreen());
        assertTrue(deeplink.get().isFinishing());
        // Nothing is written: the list still has exactly one linked user, its owner.
        assertEquals(1, read("shoppingListUsers/" + listGid).size());
        finish(deeplink);
    }

    // ----- 5. barcode scan -----

    @Test
    public void aCodeKnownInBarCodesFillsTheItemName() {
        // A barCodes record whose number_lang is the number plus "_en", with its active flag set;
        // scanning that number fills the new-item field from item_name.
        Map<String, Object> record = new HashMap<>();
        record.put("number", "4012345678901");
        record.put("number_lang", "4012345678901_en");
        record.put("item_name", "Oat drink");
        record.put("active", 1);
        FirebaseDatabase.getInstance().getReference().child("barCodes/b1").setValue(record);
        start();
        // Without the camera permission the scan button asks for it (request 3).
        activity.listFragment.scanBarcodeButton.performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertNotNull(asked);
        assertEquals(3, asked.requestCode);
        assertEquals(Manifest.permission.CAMERA, asked.requestedPermissions[0]);

        scan("4012345678901");
        idle(100);
        assertEquals("Oat drink", activity.listFragment.newItemDescriptionEdit.getText().toString());
    }

    @Test
    public void aCodeOnlyTheLookupServiceKnowsFillsItsTitle() throws Exception {
        server = StandInServer.start();
        start();

        scan("4000000000006");
        // The name arrives only after the lookup service answers, so the test polls with waitFor
        // instead of a fixed idle.
        waitFor(() -> "Whole milk 1 l".equals(activity.listFragment.newItemDescriptionEdit.getText().toString()));
    }

    @Test
    public void anUnknownCodeIsNamedOnceAndFoundLocallyAfterwards() throws Exception {
        server = StandInServer.start();
        start();

        scan("1234-5678");
        waitFor(() -> productNameDialog() != null);
        AskForProductName ask = productNameDialog();
        // A one-letter name puts an error on the input and keeps the dialog open.
        ask.productNameInput.setText("T");
        ask.positiveButton.performClick();
        assertNotNull(ask.productNameInput.getError());
        ask.productNameInput.setText("Tea bags");
        ask.positiveButton.performClick();
        idle(100);

        assertEquals("Tea bags", activity.listFragment.newItemDescriptionEdit.getText().toString());
        // The saved record keeps the scanned code with its dash as number, while number_lang holds
        // the digits only plus "_en", and user_gid is the signed-in owner.
        Map<?, ?> saved = (Map<?, ?>) read("barCodes").values().iterator().next();
        assertEquals("12345678_en", saved.get("number_lang"));
        assertEquals("1234-5678", saved.get("number"));
        assertEquals(annUid, saved.get("user_gid"));

        // Without the service, the same code is now found in barCodes.
        server.stop();
        server = null;
        // Clearing the field first means the next assertion can only pass if the scan of the
        // digits-only code refilled it from barCodes.
        activity.listFragment.newItemDescriptionEdit.setText("");
        scan("12345678");
        idle(100);
        assertEquals("Tea bags", activity.listFragment.newItemDescriptionEdit.getText().toString());
    }

    @Test
    public void aGuestWhoTapsScanIsSentToRegister() {
        // An anonymous session counts as a guest, and the scan button sends it to RegisterActivity
        // instead of the scanner.
        FirebaseAuth.getInstance().signOut();
        FirebaseAuth.getInstance().signInAnonymously();
        idle(10);
        start();
        activity.listFragment.scanBarcodeButton.performClick();
        assertEquals(RegisterActivity.class.getName(), nextScreen());
    }

    // ----- helpers -----

    private void start() {
        // A null intent starts MainActivity as from the launcher, so it opens the recently opened
        // list.
        controller = startMain(null);
        activity = controller.get();
    }

    /** Bob signs in on his own device, where no list was opened yet. */
    private void bobSignsIn() {
        FirebaseAuth.getInstance().signOut();
        FirebaseAuth.getInstance().signInWithEmailAndPassword("bob@mail.test", "secret1");
        idle(10);
        signedIn(bobUid, "bob@mail.test");
        // An empty recent list lets the invite-link tests prove that the link, not an earlier
        // visit, set it.
        prefs.setRecentlyOpened("");
    }

    private ShareListDialog shareDialog() {
        // Null once the dialog is dismissed, which the share tests assert.
        return fragment(activity, "ShareListDialog");
    }

    /** Opens the share dialog from the list menu and presses one of its buttons. */
    private void share(int buttonId) {
        // Entry 6 of the list menu opens the share dialog; entry 1 opens contributors and entry 0
        // the invite dialog.
        listMenu(activity, 6);
        shareDialog().getDialog().findViewById(buttonId).performClick();
        idle(100);
    }

    private ContributorFragment openContributors() {
        listMenu(activity, 1);
        // The contributors fragment is registered under the tag DialogInvite, not under its class
        // name.
        ContributorFragment fragment = (ContributorFragment) activity.getSupportFragmentManager().findFragmentByTag("DialogInvite");
        assertNotNull(fragment);
        idle(500);
        return fragment;
    }

    private InviteDialog openInvite() {
        listMenu(activity, 0);
        InviteDialog invite = (InviteDialog) activity.getSupportFragmentManager().findFragmentByTag("InviteDialog");
        assertNotNull(invite);
        return invite;
    }

    private AskForProductName productNameDialog() {
        // This dialog lives in the list fragment's fragment manager, not the activity's; the
        // lookup returns null until it is shown, which waitFor relies on.
        return (AskForProductName) activity.listFragment.getFragmentManager().findFragmentByTag("AskForProductName");
    }

    /** The scan button, then the scanner's answer with this code. */
    private void scan(String code) {
        // With the camera permission already granted, the scan button starts the scanner instead
        // of asking for the permission.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        activity.listFragment.scanBarcodeButton.performClick();
        Intent request = nextStarted();
        assertEquals("com.google.zxing.client.android.SCAN", request.getAction());
        // The scanner's answer comes back as an OK result carrying the code in SCAN_RESULT, the
        // extra the screen reads.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", code));
    }

    private static android.view.ViewGroup row(ContributorFragment contributors, int position) {
        // Cast to ViewGroup so the undo and delete views and the translated first child can be
        // reached inside the row.
        return (android.view.ViewGroup) rowAt(contributors.contributorList, position);
    }

    private static String rowName(ContributorFragment contributors, int position) {
        return ((TextView) row(contributors, position).findViewById(R.id.name)).getText().toString();
    }

    /** A finger drawn across the row from left to right, as the screen would send it. */
    private static void swipe(ContributorFragment contributors, int position) {
        RecyclerView list = contributors.contributorList;
        View row = row(contributors, position);
        float y = row.getTop() + row.getHeight() / 2f;
        float width = list.getWidth();
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(fingerAt(list, now, now, MotionEvent.ACTION_DOWN, 10, y));
        // Eight moves, 20 ms apart, each a tenth of the list width further; with a width of 1000
        // the finger goes 10, 110 and so on up to 810, and the up event at 200 ms stays at 810.
        for (int step = 1; step <= 8; step++) {
            list.dispatchTouchEvent(fingerAt(list, now, now + step * 20, MotionEvent.ACTION_MOVE, 10 + width * 0.1f * step, y));
        }
        list.dispatchTouchEvent(fingerAt(list, now, now + 200, MotionEvent.ACTION_UP, 10 + width * 0.8f, y));
        idle(500);
    }
}
