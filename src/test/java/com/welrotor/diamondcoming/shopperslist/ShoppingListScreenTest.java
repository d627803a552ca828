/*
 * Launches MainActivity for a freshly signed-up account and drives the shopping list fragment
 * through its rows, forms, menus and dialogs. It then checks results in the in-memory database via
 * read and in the app's SharedPreferences via prefs. Rows are located through the adapter's
 * ItemBackup list: the helpers treat theme 1 as a category header, 2 as an item, 3 as a category's
 * add row and 6 as a strike separator. Positions found there become views through rowView. setUp
 * only signs up, so start() takes the first-launch path that creates the list; restart() finishes
 * the activity and starts a new one to check what persists. The ShadowFileImageDecoder shadow lets
 * the photo test decode its saved picture.
 */
package com.welrotor.diamondcoming.shopperslist;

import static com.welrotor.diamondcoming.shopperslist.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.speech.RecognizerIntent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welrotor.diamondcoming.shopperslist.customViews.ColorSquareView;
import com.welrotor.diamondcoming.shopperslist.utils.StrikeSeparatorView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Map;

import app.dialog.AskFeedbackDialog;
import app.support.backup.ItemBackup;

/**
 * The shopping list screen as the app opens it: MainActivity on a signed-in account, the list
 * fragment inside it, its rows, forms and dialogs driven through their views, and the results read
 * back from the in-memory Realtime Database.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowFileImageDecoder.class)
public class ShoppingListScreenTest {

    private Context context;
    private String uid;
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    /**
     * The list fragment of the current activity, replaced on every start().
     */
    private ShoppingListFragment list;

    @Before
    public void setUp() {
        resetSingletons();
        context = RuntimeEnvironment.getApplication();
        // Only an account is created; no list exists yet, so the first start builds one.
        uid = signUp("ann@mail.test");
    }

    @After
    public void tearDown() {
        finish(controller);
        resetSingletons();
    }

    // ----- 1. show the current list -----

    @Test
    public void firstStartShowsTheSampleListWithTotalsInTheHost() {
        start();

        // First launch writes one list, named My shopping list, with three categories and six
        // items. Every item belongs to the signed-in user and to that list.
        Map<String, Object> lists = read("shoppingLists");
        assertEquals(1, lists.size());
        Map<?, ?> listRecord = (Map<?, ?>) lists.values().iterator().next();
        assertEquals("My shopping list", listRecord.get("name"));
        // The new list's gid becomes the recently_opened pref, which later tests use as the
        // current list.
        assertEquals(listRecord.get("gid"), prefs().getString("recently_opened", ""));
        assertEquals(3, read("categories").size());
        Map<String, Object> items = read("items");
        assertEquals(6, items.size());
        for (Object item : items.values()) {
            assertEquals(uid, ((Map<?, ?>) item).get("user_gid"));
            assertEquals(listRecord.get("gid"), ((Map<?, ?>) item).get("shopping_list_gid"));
        }

        assertEquals("My shopping list", activity.titleButton.getText().toString());
        // The totals summary opens with the item count, here 6.
        assertTrue(activity.summaryView.getText().toString().startsWith("6 Items- "));
        assertTrue(visibleTexts().containsAll(java.util.Arrays.asList("Fruits", "Dairy", "Bakery", "Apples", "Milk", "Bread")));
    }

    @Test
    public void aLaterNewListStartsWithTheUncategorisedCategory() {
        // Clearing the first-list flag makes start() create a plain list: one Uncategorised
        // category stored with theme 4, no items and a single header row.
        prefs().edit().putBoolean("pref_first_shopping_list", false).commit();
        start();

        Map<String, Object> categories = read("categories");
        assertEquals(1, categories.size());
        Map<?, ?> category = (Map<?, ?>) categories.values().iterator().next();
        assertEquals("Uncategorised", category.get("name"));
        assertEquals(4L, ((Number) category.get("theme")).longValue());
        assertEquals(0, read("items").size());
        assertEquals(1, rowsOfTheme(1).size());
    }

    // ----- 2. items -----

    @Test
    public void addAnItemFromTheAddRowButNotWithAnEmptyName() {
        start();
        editMode(true);
        // The photo icon of an item, then the camera cancelled: the add row still adds a new item.
        tap(rowView(itemRow("Milk")).findViewById(R.id.item_add_photo));
        // The camera intent is answered with RESULT_CANCELED and no data, leaving the screen ready
        // for the add-row tap.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        tap(rowView(addRowOf("Fruits")));
        // formState is compared with raw values: 102 once an add row opens the form, 100 after a
        // save closes it.
        assertEquals(102, list.formState);
        assertEquals(View.VISIBLE, list.newItemForm.getVisibility());

        // The mistake: no name. Nothing is saved and the form stays open.
        list.addItemButton.performClick();
        idle(100);
        assertEquals(6, read("items").size());
        assertEquals(102, list.formState);

        // Showing the details reveals quantity and price and persists pref_item_details as true
        // for later forms.
        list.detailAddButton.performClick();
        assertEquals(View.VISIBLE, list.priceCountLayout.getVisibility());
        assertTrue(prefs().getBoolean("pref_item_details", false));
        list.newItemDescriptionEdit.setText("Pears");
        list.quantityEdit.setText("2");
        list.priceEdit.setText("1.5");
        list.addItemButton.performClick();
        idle(600);

        Map<?, ?> pears = itemNamed("Pears");
        assertEquals(7, read("items").size());
        assertEquals(categoryGid("Fruits"), pears.get("category_gid"));
        assertEquals(uid, pears.get("user_gid"));
        assertEquals(2.0, ((Number) pears.get("quantity")).doubleValue(), 0.0);
        // With no unit picked, the stored unit is 11. After picking kg,
        // unitPickerSetsTheUnitOfTheNewItem stores 0.
        assertEquals(11L, ((Number) pears.get("unit")).longValue());
        // number_of_item counts items added through the form, starting at 0 for this account, so
        // one add gives 1.
        assertEquals(1, prefs().getInt("number_of_item", 0));
        assertEquals(100, list.formState);
        assertEquals(View.GONE, list.newItemForm.getVisibility());
        assertTrue(visibleTexts().contains("Pears"));
        assertTrue(activity.summaryView.getText().toString().startsWith("7 Items- "));

        // Hiding the details writes the pref back to false.
        list.detailRemoveButton.performClick();
        assertFalse(prefs().getBoolean("pref_item_details", true));
    }

    @Test
    public void editAnItemThenDeleteOneFromItsMenu() {
        start();
        editMode(true);
        // Tapping an item's title opens the form in state 103, pre-filled with the item's name.
        // Saving renames that record instead of adding one.
        tap(rowView(itemRow("Milk")).findViewById(R.id.item_title));
        idle(100);
        assertEquals(103, list.formState);
        assertEquals("Milk", list.newItemDescriptionEdit.getText().toString());
        list.newItemDescriptionEdit.setText("Oat milk");
        list.addItemButton.performClick();
        idle(600);
        assertNotNull(itemNamed("Oat milk"));
        assertNull(itemNamed("Milk"));
        assertEquals(100, list.formState);

        tap(rowView(itemRow("Bread")).findViewById(R.id.item_info));
        // The info icon opens a popup whose entry at position 2 deletes the item.
        pickFromPopup(2); // delete
        idle(600);
        assertNull(itemNamed("Bread"));
        assertFalse(visibleTexts().contains("Bread"));
    }

    @Test
    public void tickAndUntickWritesBoughtThenBoughtItemsAreDeleted() {
        start();
        String apples = itemGid("Apples");
        // Outside edit mode a tap on an item row toggles bought, written as 1 or 0.
        tap(rowView(itemRow("Apples")));
        idle(600);
        assertEquals(1L, ((Number) read("items/" + apples).get("bought")).longValue());
        // Bought items sit under the strike separator of their category.
        int separator = rowsOfTheme(6).get(0);
        assertTrue(itemRow("Apples") > separator);
        // The separator row's first child is the StrikeSeparatorView; setColor is checked through
        // the colour of its strikePaint.
        StrikeSeparatorView strike = (StrikeSeparatorView) ((ViewGroup) rowView(separator)).getChildAt(0);
        strike.setColor(Color.BLUE);
        assertEquals(Color.BLUE, strike.strikePaint.getColor());
        assertTrue(activity.summaryView.getText().toString().contains("(1 Items crossed- "));

        tap(rowView(itemRow("Apples")));
        idle(600);
        assertEquals(0L, ((Number) read("items/" + apples).get("bought")).longValue());
        // Unticking the only bought item removes the separator row as well.
        assertTrue(rowsOfTheme(6).isEmpty());

        tap(rowView(itemRow("Eggs")));
        idle(600);
        // List-menu entry 3 deletes every bought item, so ticking Eggs and running it takes the
        // six items down to five.
        listMenu(activity, 3); // delete bought items
        idle(600);
        assertNull(itemNamed("Eggs"));
        assertEquals(5, read("items").size());
    }

    @Test
    public void sortOrderToggles() {
        start();
        assertTrue(itemRow("Cheese") < itemRow("Milk"));
        // List-menu entry 2 flips pref_item_sort_order from its default true to false, which
        // reverses the order of Cheese and Milk.
        listMenu(activity, 2); // sort order
        idle(100);
        assertFalse(prefs().getBoolean("pref_item_sort_order", true));
        assertTrue(itemRow("Milk") < itemRow("Cheese"));
    }

    @Test
    public void unitPickerSetsTheUnitOfTheNewItem() {
        start();
        editMode(true);
        tap(rowView(addRowOf("Dairy")));
        list.detailAddButton.performClick();
        // The unit spinner opens a dialog of buttons; findButton picks the kg one by its text.
        list.unitSpinner.performClick();
        idle(100);
        Dialog dialog = ShadowDialog.getLatestDialog();
        Button kg = findButton(dialog.getWindow().getDecorView(), "kg");
        kg.performClick();
        idle(100);
        assertEquals("kg", list.unitSpinner.getText().toString());
        // Picking kg stores it as the default unit, 0, and the next item saved through the form
        // carries unit 0.
        assertEquals(0, prefs().getInt("pref_default_unit", -1));

        list.newItemDescriptionEdit.setText("Butter");
        list.addItemButton.performClick();
        idle(600);
        assertEquals(0L, ((Number) itemNamed("Butter").get("unit")).longValue());
    }

    // ----- 3. categories -----

    @Test
    public void addACategoryWithAColourFromThePicker() {
        start();
        editMode(true);
        // A category's info icon first: '+' still makes a new category.
        tap(rowView(headerRow("Fruits")).findViewById(R.id.category_info));
        list.editCategoryButton.performClick();
        // The category form opens in state 101.
        assertEquals(101, list.formState);
        list.colorSelectedView.performClick();
        idle(100);
        Dialog dialog = ShadowDialog.getLatestDialog();
        View picker = dialog.getWindow().getDecorView();
        // The free picker ends at color_5; color_6 is absent.
        assertNotNull(picker.findViewById(R.id.color_5));
        assertNull(picker.findViewById(R.id.color_6));
        ColorSquareView orange = picker.findViewById(R.id.color_3);
        // The square receives a raw down and up touch pair, and the test then checks that it
        // became checked.
        touch(orange);
        assertTrue(orange.getChecked());
        picker.findViewById(R.id.btn_save).performClick();
        idle(100);
        assertEquals(orange.getColor(), list.selectedColor);
        // Saving color_3 sets selectedColor to that square's colour and selectedThemeIndex to 2,
        // the same theme the new category is stored with.
        assertEquals(2, list.selectedThemeIndex);

        list.categoryDescriptionEdit.setText("Snacks");
        list.addCategoryButton.performClick();
        idle(600);
        Map<?, ?> snacks = categoryNamed("Snacks");
        assertNotNull(categoryNamed("Fruits"));
        assertEquals(2L, ((Number) snacks.get("theme")).longValue());
        assertEquals(uid, snacks.get("user_gid"));
        // A new category is tied to the user and to the list named in recently_opened.
        assertEquals(prefs().getString("recently_opened", ""), snacks.get("shopping_list_gid"));
        assertTrue(visibleTexts().contains("Snacks"));
    }

    @Test
    public void premiumPickerOffersTwelveColours() {
        // With premium on, the picker reaches color_12.
        premium();
        start();
        editMode(true);
        list.editCategoryButton.performClick();
        list.colorSelectedView.performClick();
        idle(100);
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertNotNull(picker.findViewById(R.id.color_12));
    }

    @Test
    public void editACategoryThenMoveAnItemToAnother() {
        start();
        editMode(true);
        // A category title tap pre-fills the category form; saving renames the record, so the old
        // name no longer matches any category.
        tap(rowView(headerRow("Bakery")).findViewById(R.id.category_title));
        idle(100);
        assertEquals("Bakery", list.categoryDescriptionEdit.getText().toString());
        list.categoryDescriptionEdit.setText("Bread and cakes");
        list.addCategoryButton.performClick();
        idle(600);
        assertNotNull(categoryNamed("Bread and cakes"));
        assertNull(categoryNamed("Bakery"));

        tap(rowView(itemRow("Bread")).findViewById(R.id.item_info));
        // Popup entry 1 opens a list dialog of category names; the loop finds Dairy's position and
        // clicks it, which moves Bread into Dairy.
        pickFromPopup(1); // change category
        idle(100);
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView names = picker.getListView();
        int dairy = -1;
        for (int i = 0; i < names.getCount(); i++) {
            if ("Dairy".equals(names.getItemAtPosition(i))) dairy = i;
        }
        shadowOf(names).performItemClick(dairy);
        idle(600);
        assertEquals(categoryGid("Dairy"), itemNamed("Bread").get("category_gid"));
    }

    @Test
    public void aCategoryMovesBeforeOrAfterAnotherAndTheOthersKeepTheirOrder() {
        start();
        // Both ways round, so one of the two moves visits the target first.
        moveCategory("Bakery", 116, "Fruits");
        assertCategoryOrder("Bakery", "Fruits", "Dairy");
        moveCategory("Fruits", 116, "Bakery");
        assertCategoryOrder("Fruits", "Bakery", "Dairy");
        moveCategory("Fruits", 114, "Dairy");
        assertCategoryOrder("Bakery", "Dairy", "Fruits");
    }

    // ----- 4. edit mode, its hint, the dictionary and suggestions -----

    @Test
    public void editModeHintIsLearnedOnceForGood() {
        start();
        assertEquals(View.VISIBLE, list.learnEditLayout.getVisibility());
        // Dismissing the hint only hides it; pref_learned_edit_mode stays false.
        list.dismissEditModeView.performClick();
        assertEquals(View.GONE, list.learnEditLayout.getVisibility());
        assertFalse(prefs().getBoolean("pref_learned_edit_mode", false));

        editMode(true);
        assertTrue(list.listAdapter.strikeMode);
        // Entering edit mode marks the hint learned, both in prefs and under the user's
        // preferences in the database.
        assertTrue(prefs().getBoolean("pref_learned_edit_mode", false));
        assertEquals(Boolean.TRUE, read("users/" + uid + "/preferences").get("prefLearnedEditMode"));
        assertEquals(8, activity.menuSelection[0]);
        // Add rows exist only in edit mode and vanish when it ends.
        assertFalse(rowsOfTheme(3).isEmpty());

        editMode(false);
        assertFalse(list.listAdapter.strikeMode);
        assertTrue(rowsOfTheme(3).isEmpty());
        // After a restart the hint stays hidden because the learned flag persisted.
        restart();
        assertEquals(View.GONE, list.learnEditLayout.getVisibility());
    }

    @Test
    public void dictionaryAddsTheTickedNames() {
        start();
        editMode(true);
        // The dictionary icon of an add row opens the dictionary panel in state 121 for that row's
        // category.
        tap(rowView(addRowOf("Fruits")).findViewById(R.id.item_dictionary));
        assertEquals(121, list.formState);
        assertEquals(View.VISIBLE, list.dictionaryPanel.getVisibility());
        // The user's own items are "R" rows; the recents switch keeps only those.
        list.recentsOnlySwitch.setChecked(true);
        assertTrue(visibleDictionaryNames().contains("Bananas"));
        assertFalse(visibleDictionaryNames().contains("Grapes"));
        list.recentsOnlySwitch.setChecked(false);

        // Each row click ticks a name; done adds every ticked name as an item in Fruits, tied to
        // the user and the current list.
        dictionaryRow("Grapes").performClick();
        dictionaryRow("Lemons").performClick();
        list.doneDictionaryButton.performClick();
        idle(1000);
        assertEquals(categoryGid("Fruits"), itemNamed("Grapes").get("category_gid"));
        assertEquals(uid, itemNamed("Lemons").get("user_gid"));
        assertEquals(prefs().getString("recently_opened", ""), itemNamed("Lemons").get("shopping_list_gid"));
        assertEquals(100, list.formState);
    }

    @Test
    public void typingSuggestsNamesAndATapFillsTheField() {
        start();
        editMode(true);
        tap(rowView(addRowOf("Fruits")));
        // Typing a prefix fills suggestionAdapter.suggestions from item names; the loop finds the
        // shown Bananas row by its title.
        list.newItemDescriptionEdit.setText("ban");
        idle(100);
        assertTrue(list.suggestionAdapter.suggestions.contains("Bananas"));
        RecyclerView suggestions = list.suggestionList;
        View first = null;
        for (int i = 0; i < suggestions.getChildCount(); i++) {
            View child = suggestions.getChildAt(i);
            if ("Bananas".equals(((TextView) child.findViewById(R.id.title)).getText().toString())) first = child;
        }
        first.performClick();
        assertEquals("Bananas", list.newItemDescriptionEdit.getText().toString());
        // Picking a suggestion fills the field and hides the suggestion list.
        assertEquals(View.GONE, suggestions.getVisibility());

        // The category field feeds the same adapter, here with category names.
        list.categoryDescriptionEdit.setText("dai");
        assertTrue(list.suggestionAdapter.suggestions.contains("Dairy"));
    }

    // ----- 5. item photo -----

    @Test
    public void photoIsTakenSavedViewedAndRemoved() throws Exception {
        start();
        editMode(true);
        String milk = itemGid("Milk");
        tap(rowView(itemRow("Milk")).findViewById(R.id.item_add_photo));
        Intent capture = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // No camera runs, so the test writes a 40 by 20 JPEG at activity.capturePath before
        // answering the capture intent with RESULT_OK and no data.
        File photo = new File(activity.capturePath);
        photo.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, null);
        idle(100);
        // The returned photo opens state 112 with the image panel visible.
        assertEquals(112, list.formState);
        assertEquals(View.VISIBLE, list.itemImageContent.getVisibility());

        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_done));
        idle(600);
        // Done from the options menu stores the file's absolute path in the item's picture field.
        assertEquals(photo.getAbsolutePath(), read("items/" + milk).get("picture"));

        tap(rowView(itemRow("Milk")).findViewById(R.id.item_photo));
        // Tapping the row's photo opens state 107; delete there clears picture and removes the
        // file from disk.
        assertEquals(107, list.formState);
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_delete));
        idle(600);
        assertNull(read("items/" + milk).get("picture"));
        assertFalse(photo.exists());
    }

    // ----- 6. voice input -----

    @Test
    public void speechFillsTheNameOrOpensTheStoreWithoutARecognizer() {
        start();
        editMode(true);
        tap(rowView(addRowOf("Fruits")));

        // Registering a resolver makes the recognizer intent resolvable, so the speech button
        // starts it for a result; the first recognised phrase fills the name.
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(
                new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH), resolver("org.speech"));
        list.speechButton.performClick();
        Intent speech = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, speech.getAction());
        ArrayList<String> heard = new ArrayList<>();
        heard.add("Orange juice");
        shadowOf(activity).receiveResult(speech, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, heard));
        assertEquals("Orange juice", list.newItemDescriptionEdit.getText().toString());

        // Without a recognizer, and with unresolvable intents made to fail, the button instead
        // starts a VIEW intent for the store page of the speech app, which the test makes
        // resolvable.
        shadowOf(context.getPackageManager()).removeResolveInfosForIntent(
                new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH), "org.speech");
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW,
                android.net.Uri.parse("https://market.android.com/details?id=com.google.android.googlequicksearchbox")),
                resolver("org.store"));
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        list.speechButton.performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString().contains("googlequicksearchbox"));
    }

    // ----- 7. feedback prompt -----

    @Test
    public void feedbackIsAskedOnceTwentyItemsWereAdded() {
        // Starting the count at 19 means one added item reaches 20.
        prefs().edit().putInt("number_of_item", 19).commit();
        start();
        assertNull(feedbackDialog());
        editMode(true);
        tap(rowView(addRowOf("Dairy")));
        list.newItemDescriptionEdit.setText("Cream");
        list.addItemButton.performClick();
        idle(600);
        assertEquals(20, prefs().getInt("number_of_item", 0));

        // The dialog is not shown in the running activity; the next start shows it.
        restart();
        AskFeedbackDialog dialog = feedbackDialog();
        assertNotNull(dialog);
        dialog.unhappyButton.performClick();
        dialog.laterNegativeButton.performClick();
        idle(100);
        // Unhappy followed by later still records pref_asked_feedback, so no later start asks
        // again.
        assertTrue(prefs().getBoolean("pref_asked_feedback", false));

        restart();
        assertNull(feedbackDialog());
    }

    // ----- helpers -----

    private void start() {
        // Launches MainActivity with no intent and keeps the activity and its list fragment for
        // the test.
        controller = startMain(null);
        activity = controller.get();
        list = activity.listFragment;
    }

    private void restart() {
        // The old controller is finished and cleared before start() replaces it with a new
        // activity.
        finish(controller);
        controller = null;
        start();
    }

    private void editMode(boolean on) {
        // Edit mode is switched through the options-menu handler with a RoboMenuItem carrying the
        // menu id, as a menu tap would.
        activity.onOptionsItemSelected(new RoboMenuItem(on ? R.id.action_start_edit : R.id.action_done_edit));
        idle(100);
    }

    private void moveCategory(String moved, int action, String target) {
        // The moved category is selected by gid, then onInitArguments receives the action code and
        // the target's name, as a dialog result would deliver them.
        list.selectedCategoryGid = categoryGid(moved);
        android.os.Bundle args = new android.os.Bundle();
        args.putInt("action", action);
        args.putString("name", target);
        list.onInitArguments(args);
        idle(600);
    }

    private void assertCategoryOrder(String... names) {
        for (int i = 1; i < names.length; i++) {
            // Each adjacent pair is checked twice: by header position on screen and by the stored
            // rang field.
            assertTrue(names[i - 1] + " before " + names[i], headerRow(names[i - 1]) < headerRow(names[i]));
            assertTrue(((Number) categoryNamed(names[i - 1]).get("rang")).longValue()
                    < ((Number) categoryNamed(names[i]).get("rang")).longValue());
        }
    }

    private Map<?, ?> itemNamed(String name) {
        return named("items", name);
    }

    private Map<?, ?> categoryNamed(String name) {
        return named("categories", name);
    }

    private String itemGid(String name) {
        return (String) itemNamed(name).get("gid");
    }

    private String categoryGid(String name) {
        return (String) categoryNamed(name).get("gid");
    }

    private ArrayList<ItemBackup> rows() {
        // The adapter's own list, read again on every call, so positions reflect the latest
        // rebuild.
        return list.listAdapter.items;
    }

    private ArrayList<Integer> rowsOfTheme(int theme) {
        ArrayList<Integer> found = new ArrayList<>();
        for (int i = 0; i < rows().size(); i++) {
            if (rows().get(i).theme == theme) found.add(i);
        }
        return found;
    }

    private int itemRow(String name) {
        for (int i = 0; i < rows().size(); i++) {
            if (rows().get(i).theme == 2 && name.equals(rows().get(i).comment)) return i;
        }
        // A missing row fails with its name instead of returning a position that could point at
        // the wrong row.
        throw new AssertionError("no row " + name);
    }

    private int headerRow(String name) {
        for (int i = 0; i < rows().size(); i++) {
            if (rows().get(i).theme == 1 && name.equals(rows().get(i).comment)) return i;
        }
        throw new AssertionError("no category " + name);
    }

    private int addRowOf(String category) {
        String gid = categoryGid(category);
        for (int i = 0; i < rows().size(); i++) {
            // Add rows carry their category's gid in name, so they are matched by gid and not by
            // the category's text.
            if (rows().get(i).theme == 3 && gid.equals(rows().get(i).name)) return i;
        }
        throw new AssertionError("no add row for " + category);
    }

    private View rowView(int position) {
        return rowAt(list.itemsRecycler, position);
    }

    private void tap(View target) {
        // Taps go through AppTestSupport with the items recycler as the parent that receives the
        // touch.
        AppTestSupport.tap(list.itemsRecycler, target);
    }

    private static void touch(View view) {
        long now = SystemClock.uptimeMillis();
        // A down and an up at (1, 1), 50 ms apart, with no modifier state.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    private static Button findButton(View view, String text) {
        // Depth-first search returning the first Button whose text equals the given string, or
        // null when none matches.
        if (view instanceof Button && text.contentEquals(((Button) view).getText())) return (Button) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button found = findButton(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private ArrayList<String> visibleTexts() {
        ArrayList<String> texts = new ArrayList<>();
        for (int position = 0; position < rows().size(); position++) {
            // Collects the text of every row by position, which needs each position to have a
            // laid-out view.
            texts.addAll(texts(rowView(position)));
        }
        return texts;
    }

    private LinearLayout dictionaryRow(String name) {
        for (int i = 0; i < list.dictionaryItemsLayout.getChildCount(); i++) {
            // Each child of the dictionary layout is a container whose first child is the row; the
            // row's second child holds the name.
            LinearLayout row = (LinearLayout) ((LinearLayout) list.dictionaryItemsLayout.getChildAt(i)).getChildAt(0);
            if (name.equals(((TextView) row.getChildAt(1)).getText().toString())) return row;
        }
        throw new AssertionError("no dictionary row " + name);
    }

    private ArrayList<String> visibleDictionaryNames() {
        ArrayList<String> names = new ArrayList<>();
        for (int i = 0; i < list.dictionaryItemsLayout.getChildCount(); i++) {
            LinearLayout container = (LinearLayout) list.dictionaryItemsLayout.getChildAt(i);
            LinearLayout row = (LinearLayout) container.getChildAt(0);
            // A name counts only when both its container and its row are visible, which is how the
            // recents switch hides rows.
            if (container.getVisibility() == View.VISIBLE && row.getVisibility() == View.VISIBLE) names.add(((TextView) row.getChildAt(1)).getText().toString());
        }
        return names;
    }

    private AskFeedbackDialog feedbackDialog() {
        return fragment(activity, "AskFeedBack");
    }

    private static ResolveInfo resolver(String packageName) {
        // A minimal resolver with only a package and an activity name, enough to make an intent
        // resolvable to the shadow package manager.
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = packageName;
        info.activityInfo.name = packageName + ".Main";
        return info;
    }
}
