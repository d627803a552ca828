/*
 * Robolectric tests that start MainActivity on a seeded account with two lists and drive creating,
 * editing, duplicating, listing, merging and deleting lists through menus, forms and dialogs. Home
 * holds two fruit items, one ticked, and Groceries holds one ticked dairy item. After each action
 * the tests read the stored records back with read and named, and the counts of lists, categories
 * and items check both what was written and that nothing extra was. Each test starts the activity
 * with start() after any extra setup such as premium() or more lists. resetAll finishes the
 * activity and clears the singletons.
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
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;

import java.util.Calendar;
import java.util.List;
import java.util.Map;

import app.data.repo.ShoppingListRepo;
import app.data.util.PrefsStore;
import app.dialog.DescriptionDialog;
import com.google.firebase.database.FirebaseDatabase;
import shopping.model.ShoppingList;

/**
 * Managing lists from the main screen on a signed-in account: new list, edit, duplicate, all
 * lists, merge and delete, each driven through the drawer, the list popup, the forms and the
 * dialogs, and read back from the in-memory Realtime Database.
 */
@RunWith(RobolectricTestRunner.class)
public class ManageListsTest {

    private Context app;
    private String uid;
    /**
     * Home is marked as the recent list, so start() opens it unless a test changes that first.
     */
    private String homeGid;
    private String groceriesGid;
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void signInWithTwoLists() {
        // Clears state left by an earlier test before seeding.
        resetSingletons();
        app = RuntimeEnvironment.getApplication();
        uid = signUp("ann@example.org");
        homeGid = addList("Home", uid);
        String fruits = addCategory(homeGid, "Fruits", uid);
        // The last argument is stored as bought: Apples is ticked and Pears is not, which lets
        // copies be checked for unticking.
        addItem(homeGid, fruits, "Apples", uid, 1);
        addItem(homeGid, fruits, "Pears", uid, 0);
        groceriesGid = addList("Groceries", uid);
        addItem(groceriesGid, addCategory(groceriesGid, "Dairy", uid), "Milk", uid, 1);
        new PrefsStore(app).setRecentlyOpened(homeGid);
        // Lets the seeding writes settle before any test starts the activity.
        idle(10);
    }

    @After
    public void resetAll() {
        finish(controller);
        resetSingletons();
    }

    // ----- 1. new list -----

    @Test
    public void newListNeedsANameAndIsCreatedWithItsReminderAndCategory() {
        start();
        // This drawer code is expected to open the new-list form.
        tapDrawer(activity, 127, null);
        NewShoppingListFragment form = (NewShoppingListFragment) activity.currentFragment;

        // Done with an empty name sets an error, writes nothing (still two lists) and leaves the
        // form showing.
        done();
        assertNotNull(form.descriptionEdit.getError());
        assertEquals(2, read("shoppingLists").size());
        assertTrue(activity.currentFragment == form);

        form.descriptionEdit.setText("Party");
        // Switching the reminder on reveals the date and time fields that pickReminder fills in.
        form.remindSwitch.setChecked(true);
        assertEquals(View.VISIBLE, form.dateTimeRemindGroup.getVisibility());
        pickReminder(form.remindDateEdit, form.remindTimeEdit);
        done();

        Map<?, ?> party = named("shoppingLists", "Party");
        String partyGid = (String) party.get("gid");
        assertEquals(uid, party.get("user_gid"));
        assertReminder(party);
        // A new list gets one default category named from the uncategorised string and linked to
        // it; stored numbers come back from the database as Long, hence 4L.
        Map<?, ?> category = named("categories", app.getString(R.string.uncategorised));
        assertEquals(partyGid, category.get("shopping_list_gid"));
        assertEquals(4L, category.get("theme"));
        // Both membership indexes, user to lists and list to users, gain the new key.
        assertTrue(read("userShoppingLists/" + uid).containsKey(partyGid));
        assertTrue(read("shoppingListUsers/" + partyGid).containsKey(uid));

        assertTrue(activity.currentFragment instanceof ShoppingListFragment);
        assertEquals(partyGid, new PrefsStore(app).getRecentlyOpened());
        assertEquals("Party", activity.titleButton.getText().toString());
    }

    // ----- 2. edit the current list -----

    @Test
    public void editingTheCurrentListPrefillsTheFormAndSavesTheNewName() {
        start();
        // This menu index is expected to open the edit form for the current list, prefilled with
        // its name.
        listMenu(activity, 4);
        NewShoppingListFragment form = (NewShoppingListFragment) activity.currentFragment;
        assertEquals("Home", form.descriptionEdit.getText().toString());

        form.descriptionEdit.setText("Home and garden");
        done();

        Map<?, ?> home = (Map<?, ?>) read("shoppingLists").get(homeGid);
        assertEquals("Home and garden", home.get("name"));
        assertEquals(uid, home.get("user_gid"));
        // Editing changes only the name: there are still two lists and two categories.
        assertEquals(2, read("shoppingLists").size());
        assertEquals(2, read("categories").size());
        assertTrue(activity.currentFragment instanceof ShoppingListFragment);
        assertEquals("Home and garden", activity.titleButton.getText().toString());
    }

    // ----- 3. duplicate the current list -----

    @Test
    public void duplicatingCopiesCategoriesAndItemsUnderNewKeysUnticked() {
        // The paid flag is set before start(), ahead of duplicating.
        premium();
        start();
        listMenu(activity, 5);
        DuplicateShoppingListFragment form = (DuplicateShoppingListFragment) activity.currentFragment;
        form.descriptionInput.setText("Home copy");
        // Asks for unticked copies, so every copied item must have bought 0.
        form.uncheckItemsBox.setChecked(true);
        form.remindSwitch.setChecked(true);
        pickReminder(form.remindDateInput, form.remindTimeInput);
        done();

        Map<?, ?> copyList = named("shoppingLists", "Home copy");
        assertReminder(copyList);
        String copyGid = (String) copyList.get("gid");
        Map<?, ?> category = named("categories", "Fruits", copyGid);
        String categoryGid = (String) category.get("gid");
        // Three categories: Fruits and Dairy, plus the copy of Fruits.
        assertEquals(3, read("categories").size());
        for (String name : new String[] {"Apples", "Pears"}) {
            Map<?, ?> copy = named("items", name, copyGid);
            assertEquals(categoryGid, copy.get("category_gid"));
            assertEquals(0L, copy.get("bought"));
        }
        // The original Apples stays ticked; only its copy is reset.
        assertEquals(1L, named("items", "Apples", homeGid).get("bought"));
        // Five items: the original three plus the copies of Apples and Pears.
        assertEquals(5, read("items").size());
        assertTrue(activity.currentFragment instanceof ShoppingListFragment);
        assertEquals(copyGid, new PrefsStore(app).getRecentlyOpened());
    }

    // ----- 4. all lists -----

    @Test
    public void allListsShowsEachListWithItsDatesAndOpensTheTappedOne() {
        ShoppingList reminded = new ShoppingList();
        reminded.name = "Trip";
        reminded.user_gid = uid;
        reminded.active = 1;
        reminded.remind = 1;
        reminded.datetime_remind = 1900000000L;
        // Trip is written through the repo with a reminder already set, so the all-lists screen
        // has one row that shows a reminder date.
        new ShoppingListRepo(FirebaseDatabase.getInstance().getReference()).addShoppingList(reminded);
        start();
        MergeShoppingList all = openAllLists();

        // Three rows: Home, Groceries and Trip.
        assertEquals(3, all.recyclerView.getChildCount());
        List<String> trip = texts(row(all, "Trip"));
        // A row lists its name, then the created date, then the reminder date; a list without a
        // reminder, like Groceries, has only two texts.
        assertTrue(trip.toString(), trip.get(1).startsWith(app.getString(R.string.created_date) + " "));
        assertTrue(trip.toString(), trip.get(2).startsWith(app.getString(R.string.reminder_date) + " "));
        assertEquals(2, texts(row(all, "Groceries")).size());

        // Tapping the row's title view opens that list and makes it the recent one.
        tap(all.recyclerView, row(all, "Groceries").findViewById(R.id.description));

        assertTrue(activity.currentFragment instanceof ShoppingListFragment);
        assertEquals(groceriesGid, new PrefsStore(app).getRecentlyOpened());
        assertEquals("Groceries", activity.titleButton.getText().toString());
    }

    // ----- 5. merge -----

    @Test
    public void mergingTwoTickedListsCopiesThemIntoANewListAndGoesBackOnce() {
        premium();
        start();
        MergeShoppingList all = openAllLists();
        // Ticking two lists and choosing merge shows the name dialog tagged shoppingListName.
        tickAndMerge(all, "Home", "Groceries");
        DescriptionDialog dialog = fragment(activity, "shoppingListName");
        dialog.descriptionField.setText("Everything");
        dialog.uncheckItemsBox.setChecked(true);
        dialog.mergeButton.performClick();
        // The long idle leaves time for every copy to be written.
        idle(1500);

        String mergedGid = (String) named("shoppingLists", "Everything").get("gid");
        Map<?, ?> dairy = named("categories", "Dairy", mergedGid);
        assertEquals(mergedGid, named("categories", "Fruits", mergedGid).get("shopping_list_gid"));
        for (String name : new String[] {"Apples", "Pears", "Milk"}) {
            assertEquals(0L, named("items", name, mergedGid).get("bought"));
        }
        // The copied Milk points at the Dairy category copied into the merged list, not at the
        // original.
        assertEquals(dairy.get("gid"), named("items", "Milk", mergedGid).get("category_gid"));
        // Six items: the original three plus a copy of each.
        assertEquals(6, read("items").size());

        assertTrue(activity.currentFragment instanceof ShoppingListFragment);
        assertEquals("Everything", activity.titleButton.getText().toString());
        // After the merge returns to the list, backPressedOnce stays false and the activity keeps
        // running.
        assertFalse(activity.backPressedOnce);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void mergeNeedsTwoTickedListsAPaidAccountAndARegisteredUser() {
        start();
        MergeShoppingList all = openAllLists();
        // With only one list ticked, a Confirm dialog appears instead of the name dialog.
        tickAndMerge(all, "Home");
        assertNotNull(fragment(activity, "Confirm"));
        assertNull(fragment(activity, "shoppingListName"));

        // Home stays ticked, so ticking Groceries makes two.
        tickAndMerge(all, "Groceries");
        DescriptionDialog dialog = fragment(activity, "shoppingListName");
        // Merging with an empty name sets an error and adds no list.
        dialog.mergeButton.performClick();
        idle(10);
        assertNotNull(dialog.descriptionField.getError());
        assertEquals(2, read("shoppingLists").size());

        // An unpaid user with two lists is offered the upgrade and nothing is copied.
        dialog.descriptionField.setText("Everything");
        dialog.mergeButton.performClick();
        idle(1500);
        // Without the paid flag the upgrade dialog shows, the three items are not copied and the
        // all-lists screen stays current.
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("AskUpgradeDialog"));
        assertEquals(3, read("items").size());
        assertTrue(activity.currentFragment == all);

        // A guest is sent to register.
        FirebaseAuth.reset();
        // Replaces the signed-in account with an anonymous one.
        FirebaseAuth.getInstance().signInAnonymously();
        idle(10);
        premium();
        // named finds the Everything list written by the attempt above; feeding its key back as a
        // merge result for a guest leads to registration and still copies no items.
        all.onInitArguments(mergeResult((String) named("shoppingLists", "Everything").get("gid")));
        assertEquals(RegisterActivity.class.getName(), nextScreen());
        assertEquals(3, read("items").size());
    }

    // ----- 6. delete the current list -----

    @Test
    public void theOwnerDeletesTheCurrentListAndAnotherOpens() {
        premium();
        start();
        // For the owner of the current list, this menu index is expected to raise the Confirm
        // dialog.
        listMenu(activity, 7);
        AlertDialog confirm = (AlertDialog) latestDialog("Confirm");
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(1500);

        // Deleting removes the list, its entries in both indexes, its category and its two items,
        // leaving only Groceries' category and item.
        assertFalse(read("shoppingLists").containsKey(homeGid));
        assertFalse(read("userShoppingLists/" + uid).containsKey(homeGid));
        assertTrue(read("shoppingListUsers/" + homeGid).isEmpty());
        assertEquals(1, read("categories").size());
        assertEquals(1, read("items").size());
        // The remaining list becomes the recent one and is shown.
        assertEquals(groceriesGid, new PrefsStore(app).getRecentlyOpened());
        assertEquals("Groceries", activity.titleButton.getText().toString());
    }

    @Test
    public void aListSharedWithTheUserCannotBeDeletedByThem() {
        premium();
        String sharedGid = addList("Bob's list", "bob-uid");
        // The list is owned by another uid and only linked to this user, so it opens as theirs
        // without their owning it.
        new ShoppingListRepo(FirebaseDatabase.getInstance().getReference()).linkUserToShoppingList(uid, sharedGid);
        new PrefsStore(app).setRecentlyOpened(sharedGid);
        start();
        assertEquals("Bob's list", activity.titleButton.getText().toString());

        listMenu(activity, 7);

        // For a list the user does not own, delete shows the denyArchive dialog instead of
        // Confirm, and dismissing it leaves the list and the recent choice as they were.
        assertNull(fragment(activity, "Confirm"));
        AlertDialog deny = (AlertDialog) latestDialog("denyArchive");
        assertEquals(app.getString(R.string.delete_deny_body),
                ((TextView) deny.findViewById(android.R.id.message)).getText().toString());
        deny.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(100);
        assertTrue(read("shoppingLists").containsKey(sharedGid));
        assertEquals(sharedGid, new PrefsStore(app).getRecentlyOpened());
    }

    @Test
    public void aGuestWhoPicksDeleteIsOnlySentToRegister() {
        premium();
        start();
        FirebaseAuth.reset();
        // Swaps in an anonymous account after the activity is running, so the delete request comes
        // from a guest.
        FirebaseAuth.getInstance().signInAnonymously();
        idle(10);
        listMenu(activity, 7);
        assertEquals(RegisterActivity.class.getName(), nextScreen());
        assertNull(fragment(activity, "Confirm"));
    }

    // ----- helpers -----

    private void start() {
        controller = startMain(null);
        activity = controller.get();
    }

    /**
     * Picks 15 March 2031 at 18:45, then opens the time picker again (it must show that time) and
     * confirms it once more.
     */
    private void pickReminder(View dateField, View timeField) {
        dateField.performClick();
        idle(10);
        DatePickerDialog datePicker = (DatePickerDialog) latestDialog("datePicker");
        // Calendar months start at 0, so the MARCH constant is used; the positive button hands the
        // picked date to the form.
        datePicker.updateDate(2031, Calendar.MARCH, 15);
        datePicker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(10);
        for (int i = 0; i < 2; i++) {
            timeField.performClick();
            idle(10);
            TimePickerDialog timePicker = (TimePickerDialog) latestDialog("timePicker");
            if (i == 1) {
                assertEquals(18, shadowOf(timePicker).getHourOfDay());
                assertEquals(45, shadowOf(timePicker).getMinute());
            }
            timePicker.updateTime(18, 45);
            timePicker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idle(10);
        }
    }

    private static void assertReminder(Map<?, ?> list) {
        assertEquals(1L, list.get("remind"));
        Calendar remind = Calendar.getInstance();
        // datetime_remind is stored in seconds, so it is multiplied by 1000 for Calendar, whose
        // fields are read in the default time zone.
        remind.setTimeInMillis((Long) list.get("datetime_remind") * 1000L);
        assertEquals(2031, remind.get(Calendar.YEAR));
        assertEquals(Calendar.MARCH, remind.get(Calendar.MONTH));
        assertEquals(15, remind.get(Calendar.DAY_OF_MONTH));
        assertEquals(18, remind.get(Calendar.HOUR_OF_DAY));
        assertEquals(45, remind.get(Calendar.MINUTE));
    }

    private MergeShoppingList openAllLists() {
        tapDrawer(activity, 128, null);
        return (MergeShoppingList) activity.currentFragment;
    }

    private void done() {
        // Sends the Done item straight to the activity; idle(1500) lets the writes and the
        // fragment switch finish.
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_done));
        idle(1500);
    }

    private void tickAndMerge(MergeShoppingList all, String... names) {
        for (String name : names) {
            // Each name must be on an attached row, because row() looks only at the recycler's
            // current children.
            tap(all.recyclerView, row(all, name).findViewById(R.id.item_check_off));
        }
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_merge));
        idle(10);
    }

    /**
     * Builds the arguments a merge result carries: action code 203 and the merged list's key.
     */
    private static android.os.Bundle mergeResult(String listGid) {
        android.os.Bundle result = new android.os.Bundle();
        result.putInt("action", 203);
        result.putString("shopping_list_id", listGid);
        return result;
    }

    private android.app.Dialog latestDialog(String tag) {
        // Fails with the tag as its message if no fragment has that tag, so a missing dialog names
        // itself.
        android.app.DialogFragment fragment = fragment(activity, tag);
        assertNotNull(tag, fragment);
        return fragment.getDialog();
    }

    private View row(MergeShoppingList all, String name) {
        RecyclerView recycler = all.recyclerView;
        // Searches only the attached children, so a list scrolled out of view or not present fails
        // the test.
        for (int i = 0; i < recycler.getChildCount(); i++) {
            View child = recycler.getChildAt(i);
            TextView title = child.findViewById(R.id.description);
            if (name.contentEquals(title.getText())) return child;
        }
        throw new AssertionError("no row " + name);
    }
}
