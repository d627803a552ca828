package com.welrotor.diamondcoming.shopperslist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

import app.data.repo.ShoppingListRepo;
import app.data.repo.UserRepo;
import app.data.util.PrefsStore;
import app.dialog.ThemePickerDialog;
import app.support.backup.ListSettingsBackup;
import k.f.b.o.g0.j0;
import k.f.b.r.j_2;
import k.f.b.r.x.Repo;
import shopping.model.ShoppingList;
import shopping.model.UserAccount;

/**
 * The main screen on a signed-in account: its drawer, the screens the drawer opens, settings,
 * sign-out and Back.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static final String EMAIL = "ann@example.org";

    private Application app;
    private String uid;
    private String groceriesGid;
    private String hardwareGid;
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void signInWithThreeLists() {
        Repo.reset();
        FirebaseAuth.reset();
        app = RuntimeEnvironment.getApplication();
        FirebaseAuth.getInstance().createUserWithEmailAndPassword(EMAIL, "secret1");
        uid = ((j0) FirebaseAuth.getInstance().f).getUid();
        // What the sign-in screen stores for a signed-in user
        PrefsStore prefs = new PrefsStore(app);
        prefs.setUserUid(uid);
        prefs.editor.putString("pref_user_email", EMAIL).commit();

        UserAccount account = new UserAccount();
        account.gid = uid;
        account.email = EMAIL;
        account.first_name = "Ann";
        new UserRepo(j_2.a().b()).addUser(account);
        String homeGid = addList("Home");
        groceriesGid = addList("Groceries");
        hardwareGid = addList("Hardware");
        prefs.setRecentlyOpened(homeGid);
        idle();

        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        idle();
    }

    @After
    public void resetSingletons() {
        Repo.reset();
        FirebaseAuth.reset();
    }

    private String addList(String name) {
        ShoppingList list = new ShoppingList();
        list.name = name;
        list.user_gid = uid;
        list.active = 1;
        return new ShoppingListRepo(j_2.a().b()).addShoppingList(list);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void openDrawer() {
        activity.drawerLayout.openDrawer(activity.findViewById(R.id.navigation_drawer));
        idle();
    }

    /** A tap on the drawer row of the entry with this theme (and gid, for a recent list). */
    private void tapDrawer(int theme, String gid) {
        ArrayList<ListSettingsBackup> items = activity.drawerFragment.mAdapter.items;
        for (int i = 0; i < items.size(); i++) {
            ListSettingsBackup item = items.get(i);
            if (item.theme == theme && (gid == null || gid.equals(item.gid))) {
                new NavigationDrawerRecyclerView.ItemClickHandler(activity.drawerFragment).clickOnItem(i + 1);
                idle();
                return;
            }
        }
        throw new AssertionError("no drawer entry " + theme);
    }

    private void tapAccountRow() {
        new NavigationDrawerRecyclerView.ItemClickHandler(activity.drawerFragment).clickOnItem(0);
        idle();
    }

    private static List<String> texts(View view) {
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

    @Test
    public void opensOnTheSignedInAccountWithItsListsInTheDrawer() {
        assertTrue(activity.currentFragment instanceof ShoppingListFragment);
        assertEquals("Home", activity.titleButton.getText().toString());

        openDrawer();
        List<String> drawer = texts(activity.findViewById(R.id.navigation_drawer));
        assertTrue(drawer.toString(), drawer.contains(EMAIL));
        assertTrue(drawer.toString(), drawer.contains("Groceries"));
        assertTrue(drawer.toString(), drawer.contains("Hardware"));
        assertFalse(drawer.toString(), drawer.contains("Home"));
    }

    @Test
    public void choosingARecentListOpensIt() {
        openDrawer();
        tapDrawer(131, groceriesGid);

        assertEquals(groceriesGid, new PrefsStore(app).getRecentlyOpened());
        assertEquals("Groceries", activity.titleButton.getText().toString());
        assertFalse(activity.drawerLayout.isDrawerOpen(activity.findViewById(R.id.navigation_drawer)));
    }

    @Test
    public void allListsHelpAndProfileOpenTheirScreens() {
        openDrawer();
        tapDrawer(128, null);
        assertTrue(activity.currentFragment instanceof MergeShoppingList);
        List<String> shown = texts(activity.findViewById(R.id.container));
        assertTrue(shown.toString(), shown.contains("Groceries") && shown.contains("Hardware"));

        openDrawer();
        tapDrawer(133, null);
        assertTrue(activity.currentFragment instanceof SupportFragment);
        assertEquals(1, activity.K().getBackStackEntryCount());

        openDrawer();
        tapAccountRow();
        tapDrawer(124, null);
        assertTrue(activity.currentFragment instanceof UserProfileFragment);
        shown = texts(activity.findViewById(R.id.container));
        assertTrue(shown.toString(), shown.contains("Ann") && shown.contains(EMAIL));
    }

    @Test
    public void logOutReturnsToSignInWithNoUser() {
        openDrawer();
        tapAccountRow();
        tapDrawer(125, null);

        assertNull(FirebaseAuth.getInstance().f);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(SignInToContinueActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aThemePickedInSettingsIsStoredAndApplied() {
        openDrawer();
        tapDrawer(129, null);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        idle();
        ThemePickerDialog picker =
                (ThemePickerDialog) activity.getFragmentManager().findFragmentByTag("ThemePickerDialog");
        picker.themeButton3.performClick();
        idle();

        assertEquals(3, new PrefsStore(app).getThemeChoice());
        MainActivity shown = controller.get();
        int blue = app.getResources().getColor(R.color.primary_3, null);
        assertEquals(blue, ((ColorDrawable) shown.toolbar.getBackground()).getColor());
    }

    @Test
    public void backClosesAnOpenFormThenTwiceLeaves() {
        ShoppingListFragment list = activity.listFragment;
        list.editCategoryButton.performClick();
        idle();
        assertTrue(list.handleBackPress());

        activity.onBackPressed();
        idle();
        assertFalse(list.handleBackPress());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        assertTrue(activity.pendingFlag);
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
