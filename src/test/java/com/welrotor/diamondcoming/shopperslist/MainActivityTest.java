/*
 * Robolectric tests that seed one account with three lists through AppTestSupport, mark one of
 * them as recently opened in PrefsStore, then start MainActivity and drive its drawer, settings
 * dialogs and Back handling. Every test begins from the fixture built in signInWithThreeLists and
 * works on the shared controller and activity fields. resetAll finishes whichever activity is
 * current and clears the singletons again, so no user, list or preference carries over into the
 * next test. Drawer actions go through tapDrawer with an action code, and results are read back
 * from the activity's fields, PrefsStore and the next started screen.
 */
package com.welrotor.diamondcoming.shopperslist;

import static com.welrotor.diamondcoming.shopperslist.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.drawable.ColorDrawable;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;
import com.pelrivel.checkoutmodule.UnlockFeaturesActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

import app.data.util.PrefsStore;
import app.dialog.ThemePickerDialog;

/**
 * The main screen on a signed-in account: its drawer, the screens the drawer opens, settings,
 * sign-out and Back.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Used both to sign up and to check that the drawer and the profile screen show the account's
     * address.
     */
    private static final String EMAIL = "ann@example.org";

    private Application app;
    private String uid;
    /**
     * Keys of the two lists that are not marked as recent, so they are the ones the drawer is
     * expected to list.
     */
    private String groceriesGid;
    private String hardwareGid;
    /**
     * A test that restarts the activity replaces both controller and activity, so resetAll
     * finishes the latest one.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void signInWithThreeLists() {
        // Clears state left by an earlier test before anything new is seeded.
        resetSingletons();
        app = RuntimeEnvironment.getApplication();
        uid = signUp(EMAIL);
        addUser(uid, EMAIL, "Ann", null);
        String homeGid = addList("Home", uid);
        groceriesGid = addList("Groceries", uid);
        hardwareGid = addList("Hardware", uid);
        // Home becomes the list MainActivity opens first, and the first test expects it to be left
        // out of the drawer while it is open.
        new PrefsStore(app).setRecentlyOpened(homeGid);
        // Lets the seeding writes settle before MainActivity reads them.
        idle();

        controller = startMain(null);
        activity = controller.get();
    }

    @After
    public void resetAll() {
        // Finishes the activity the test left running before the shared singletons are cleared.
        finish(controller);
        resetSingletons();
    }

    private void openDrawer() {
        // Opens the drawer on the layout itself, and idle lets its views lay out so texts() can
        // read them.
        activity.drawerLayout.openDrawer(activity.findViewById(R.id.navigation_drawer));
        idle();
    }

    private void tapAccountRow() {
        // Clicks position 0 through the drawer fragment's own handler; the profile and log-out
        // tests do this before tapping their codes.
        new NavigationDrawerRecyclerView.ItemClickHandler(activity.drawerFragment).clickOnItem(0);
        idle();
    }

    @Test
    public void opensOnTheSignedInAccountWithItsListsInTheDrawer() {
        assertTrue(activity.currentFragment instanceof ShoppingListFragment);
        assertEquals("Home", activity.titleButton.getText().toString());

        openDrawer();
        List<String> drawer = texts(activity.findViewById(R.id.navigation_drawer));
        assertTrue(drawer.toString(), drawer.contains(EMAIL));
        assertTrue(drawer.toString(), drawer.contains("Groceries"));
        assertTrue(drawer.toString(), drawer.contains("Hardware"));
        // The list that is already open is not repeated among the drawer's lists.
        assertFalse(drawer.toString(), drawer.contains("Home"));

        // A first start on this device (no list opened yet): the lists show once they have loaded.
        finish(controller);
        new PrefsStore(app).setRecentlyOpened("");
        controller = startMain(null);
        activity = controller.get();
        // The longer idle gives the lists time to load, after which Home also appears in the
        // drawer.
        idle(3000);
        openDrawer();
        drawer = texts(activity.findViewById(R.id.navigation_drawer));
        assertTrue(drawer.toString(), drawer.contains("Home"));
    }

    @Test
    public void choosingARecentListOpensIt() {
        openDrawer();
        // Passes the Groceries key along with the action code; the checks below expect it to
        // become the recent list and the title, with the drawer closed.
        tapDrawer(activity, 131, groceriesGid);

        assertEquals(groceriesGid, new PrefsStore(app).getRecentlyOpened());
        assertEquals("Groceries", activity.titleButton.getText().toString());
        assertFalse(activity.drawerLayout.isDrawerOpen(activity.findViewById(R.id.navigation_drawer)));
    }

    @Test
    public void allListsHelpAndProfileOpenTheirScreens() {
        openDrawer();
        // This code is expected to show a screen that lists both of the other lists.
        tapDrawer(activity, 128, null);
        assertTrue(activity.currentFragment instanceof MergeShoppingList);
        List<String> shown = texts(activity.findViewById(R.id.container));
        assertTrue(shown.toString(), shown.contains("Groceries") && shown.contains("Hardware"));

        openDrawer();
        tapDrawer(activity, 133, null);
        assertTrue(activity.currentFragment instanceof SupportFragment);
        // Exactly one back-stack entry is expected once the support screen is shown.
        assertEquals(1, activity.getSupportFragmentManager().getBackStackEntryCount());

        openDrawer();
        tapAccountRow();
        tapDrawer(activity, 124, null);
        assertTrue(activity.currentFragment instanceof UserProfileFragment);
        shown = texts(activity.findViewById(R.id.container));
        assertTrue(shown.toString(), shown.contains("Ann") && shown.contains(EMAIL));
    }

    @Test
    public void upgradeOpensTheCheckoutPurchasePage() {
        openDrawer();
        tapDrawer(activity, 130, null);

        // The tap starts another activity; nextStarted() takes that intent and launch builds the
        // checkout screen from it so its buy button can be checked.
        ActivityController<UnlockFeaturesActivity> checkout = launch(UnlockFeaturesActivity.class, nextStarted());
        assertNotNull(checkout.get().findViewById(com.pelrivel.checkoutmodule.R.id.btn_Buy));
        finish(checkout);
    }

    @Test
    public void logOutReturnsToSignInWithNoUser() {
        openDrawer();
        tapAccountRow();
        tapDrawer(activity, 125, null);

        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertEquals(SignInToContinueActivity.class.getName(), nextScreen());
        assertTrue(activity.isFinishing());
        PrefsStore stored = new PrefsStore(app);
        // Concatenating the stored uid, email and recent key makes one assertion require all three
        // to be empty after sign-out.
        assertEquals("", stored.getUserUid() + stored.getUserEmail() + stored.getRecentlyOpened());
    }

    @Test
    public void aThemeOrFontPickedInSettingsIsStoredAndApplied() {
        String home = new PrefsStore(app).getRecentlyOpened();
        // Adds one item so the open list has a row whose typeface can be checked; idle(500) lets
        // it arrive.
        addItem(home, addCategory(home, "Dairy", uid), "Milk", uid, 0);
        idle(500);
        openDrawer();
        tapDrawer(activity, 129, null);
        // Index 1 of the settings dialog opens a second dialog, and index 3 there is what ends up
        // stored as the item font family.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        idle();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(3);
        idle();
        assertEquals(3, new PrefsStore(app).getItemSizeFontFamily());
        // Position 1 is where the Milk row sits, as the text assertion on it confirms.
        TextView milk = rowAt(activity.listFragment.itemsRecycler, 1).findViewById(R.id.item_title);
        assertEquals("Milk", milk.getText().toString());
        assertEquals(((GoShopperApplication) app).getTypeface("RobotoSlab-Thin.ttf"), milk.getTypeface());

        openDrawer();
        tapDrawer(activity, 129, null);
        // Index 0 of the same settings dialog opens the theme picker, which is then found by its
        // fragment tag.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        idle();
        ThemePickerDialog picker = fragment(activity, "ThemePickerDialog");
        picker.themeButton3.performClick();
        idle();

        assertEquals(3, new PrefsStore(app).getThemeChoice());
        // Takes the activity from the controller again to check the toolbar after the theme is
        // applied.
        MainActivity shown = controller.get();
        // Theme choice 3 is expected to colour the toolbar with primary_3.
        int blue = app.getResources().getColor(R.color.primary_3, null);
        assertEquals(blue, ((ColorDrawable) shown.toolbar.getBackground()).getColor());
    }

    @Test
    public void backClosesAnOpenFormThenTwiceLeaves() {
        ShoppingListFragment list = activity.listFragment;
        // Opens the category form so the list fragment has something for Back to close.
        list.editCategoryButton.performClick();
        idle();
        assertTrue(list.handleBackPress());

        // The first Back only closes the form, so the fragment no longer claims Back and the
        // activity keeps running.
        activity.onBackPressed();
        idle();
        assertFalse(list.handleBackPress());
        assertFalse(activity.isFinishing());

        // With nothing open, one Back sets backPressedOnce without finishing, and only the next
        // press finishes the activity.
        activity.onBackPressed();
        assertTrue(activity.backPressedOnce);
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
