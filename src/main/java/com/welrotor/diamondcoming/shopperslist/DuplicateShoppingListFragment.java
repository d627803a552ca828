/*
 * Backs the duplicate-list screen. onCreateView creates the preferences store and the root
 * database reference. onViewCreated binds the inputs, sets the reminder default to this time
 * tomorrow, and attaches the reminder switch and the date and time listeners. onInitArguments
 * writes the picked dates and times into remindCalendar. Pressing done checks the name, creates
 * the list, stores its key as recently_opened, and collects the copied categories and items into
 * two path-to-values maps, writing each map with one updateChildren call before going back.
 */
package com.welrotor.diamondcoming.shopperslist;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Switch;

import com.pelrivel.ismbasescreens.base.BaseFragment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import app.shopper.handlers.DuplicateDatePickerClickListener;
import app.shopper.handlers.DuplicateDatePickerFocusListener;
import app.shopper.handlers.DuplicateCheckedChangeListener;
import app.shopper.handlers.DuplicateTimePickerClickListener;
import app.shopper.handlers.DuplicateTimePickerFocusListener;
import app.support.backup.CategoryBackup;
import app.support.backup.ShoppingListBackup;
import shopping.model.Category;
import shopping.model.Item;
import shopping.model.ShoppingList;
import app.data.repo.CategoryRepo;
import app.data.repo.ItemRepo;
import app.data.repo.ShoppingListRepo;
import app.data.util.PrefsStore;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import app.util.AppUtils;

/**
 * Creates a new shopping list with the entered name and copies into it the categories and items
 * held in the application's currentListModel, giving every copy a new key.
 */
public class DuplicateShoppingListFragment extends BaseFragment {

    public String listTag = "DuplicateShoppingList";

    public CheckBox uncheckItemsBox;
    public EditText descriptionInput, remindDateInput, remindTimeInput;
    public ViewGroup dateTimeRemindGroup;
    public Switch remindSwitch;

    public View rootView;

    public DatabaseReference database;
    public PrefsStore prefs;

    public Calendar remindCalendar;
    public boolean remindEnabled = false;

    public DuplicateShoppingListFragment() {
    }

    /**
     * The title text comes from listTag, while the visible toolbar title is set separately from a
     * string resource in onViewCreated.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_done) {

            // An empty name only sets an error on the field: nothing is saved and the screen stays
            // open. A name made of spaces is not empty and passes.
            if (descriptionInput.getText().toString().equals("")) {
                descriptionInput.setError(x(R.string.new_shopping_list_enter_description));
            } else {
                hideKeyboard();

                ShoppingList newList = new ShoppingList();
                ShoppingListRepo repo = new ShoppingListRepo(database);
                CategoryRepo categoryRepo = new CategoryRepo(database);
                ItemRepo itemRepo = new ItemRepo(database);
                Map<String, Object> categoryValues = new HashMap<>();
                Map<String, Object> itemValues = new HashMap<>();

                newList.setName(descriptionInput.getText().toString());
                // remindEnabled starts false and is read only here, so a list gets remind 0 and no
                // reminder time unless it was turned on.
                newList.setRemind(this.remindEnabled ? 1 : 0);
                newList.user_gid = prefs.getUserUid();

                if (this.remindEnabled) {
                    // Calendar time is in milliseconds and is stored in whole seconds; for
                    // example, 90,500 ms becomes 90.
                    newList.setDatetime_remind(remindCalendar.getTimeInMillis() / 1000);
                }

                newList.setActive(1);

                // addShoppingList returns the new key or null. With null, no categories or items
                // are copied and recently_opened is left unchanged, but the fragment still goes
                // back afterwards.
                String listGid = repo.addShoppingList(newList);
                if (listGid != null) {
                    newList.gid = listGid;

                    // Save recently opened list
                    ShoppingListBackup tracker = ((GoShopperApplication) getActivity().getApplicationContext()).currentListModel;
                    // The fragment must be attached, because getActivity() supplies the
                    // application whose currentListModel is copied. commit writes recently_opened
                    // synchronously before the copy starts.
                    prefs.editor.putString("recently_opened", listGid);
                    prefs.editor.commit();
                    Log.v("TraceOne", "List gid: " + listGid);

                    // Insert categories and items...
                    for (Map.Entry<String, CategoryBackup> entry : tracker.categories.entrySet()) {
                        CategoryBackup category = entry.getValue();

                        Category newCategory = category.toRecord();
                        // Every copied category gets a new key and is pointed at the new list and
                        // the current user. Its values are stored under /<categoriesPath>/<new
                        // key>, so one update call can write all categories.
                        newCategory.gid = categoryRepo.newCategoryKey();
                        newCategory.shopping_list_gid = listGid;
                        newCategory.user_gid = prefs.getUserUid();
                        Map<String, Object> newCategoryValues = newCategory.toMap();

                        // insert_date is put after toMap, so it replaces any insert_date that
                        // toMap produced; it holds seconds, not milliseconds.
                        newCategoryValues.put("insert_date", System.currentTimeMillis() / 1000);

                        categoryValues.put("/" + CategoryRepo.categoriesPath + "/" + newCategory.gid, newCategoryValues);

                        HashMap<String, Item> categoryItems = category.items;

                        for (Map.Entry<String, Item> itemEntry : categoryItems.entrySet()) {
                            Item copiedItem = itemEntry.getValue();

                            // This changes the tracker's own Item objects: each one gets the new
                            // key, the copied category and list, the current user and possibly an
                            // unchecked state.
                            copiedItem.gid = itemRepo.newItemKey();
                            copiedItem.user_gid = prefs.getUserUid();
                            // When the box is not ticked, each item keeps the bought state it
                            // already had.
                            if (this.uncheckItemsBox.isChecked()) {
                                copiedItem.setBought(0);
                            }

                            // Items point at the new category's key rather than the source one, so
                            // they stay grouped as they were in the source list.
                            copiedItem.category_gid = newCategory.gid;
                            copiedItem.shopping_list_gid = listGid;
                            Map<String, Object> copiedItemValues = copiedItem.toMap();

                            copiedItemValues.put("insert_date", System.currentTimeMillis() / 1000);

                            itemValues.put("/" + ItemRepo.itemsPath + "/" + copiedItem.gid, copiedItemValues);
                        }
                    }

                    // Each map is written only when it is not empty. Each updateChildren call
                    // writes all of its paths together, categories first and then items, as two
                    // separate calls.
                    if (categoryValues.size() > 0) {
                        categoryRepo.dbRef.updateChildren(categoryValues);
                    }

                    if (itemValues.size() > 0) {
                        itemRepo.dbRef.updateChildren(itemValues);
                    }
                }

                // Close the fragment
                this.backHandler.goBack();
            }
        }

        // Always returns false, whether or not done was handled.
        return false;
    }

    @Override
    public boolean consumesBackPress() {
        // Reports back presses as handled by this fragment.
        return true;
    }

    @Override
    public String getFragmentTitle() {
        return this.listTag;
    }

    @Override
    public void onInitArguments(Bundle args) {
        // getInt gives 0 when action is missing, which matches neither case and changes nothing.
        // remindCalendar and the inputs are created in onViewCreated, so this must run after it.
        int action = args.getInt("action");

        // Reminder date chosen
        if (action == 12) {
            // Calendar.MONTH counts from 0 (0 is January), so the month must arrive in that form.
            // Both text fields are rewritten from the updated calendar.
            this.remindCalendar.set(Calendar.DAY_OF_MONTH, args.getInt("day"));
            this.remindCalendar.set(Calendar.MONTH, args.getInt("month"));
            this.remindCalendar.set(Calendar.YEAR, args.getInt("year"));
            this.remindDateInput.setText(AppUtils.formatDate(remindCalendar.getTimeInMillis(), getContext()));
            this.remindTimeInput.setText(AppUtils.formatTime(remindCalendar.getTimeInMillis()));
        }

        // Reminder time chosen
        if (action == 13) {
            // HOUR_OF_DAY takes values from 0 to 23; the date field is refreshed too, from the
            // same calendar.
            this.remindCalendar.set(Calendar.HOUR_OF_DAY, args.getInt("hour"));
            this.remindCalendar.set(Calendar.MINUTE, args.getInt("minute"));
            this.remindDateInput.setText(AppUtils.formatDate(this.remindCalendar.getTimeInMillis(), getContext()));
            this.remindTimeInput.setText(AppUtils.formatTime(this.remindCalendar.getTimeInMillis()));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // prefs and database are created here, before onViewCreated and the done handler use them.
        rootView = inflater.inflate(R.layout.fragment_duplicate_shopping_list, container, false);
        this.prefs = new PrefsStore(getContext());
        this.database = FirebaseDatabase.getInstance().getReference();

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        this.backHandler.setMenuItems(new int[]{1});
        backHandler.setTitle(x(R.string.duplicate_shopping_list), false);
        remindSwitch = rootView.findViewById(R.id.get_remind);
        descriptionInput = rootView.findViewById(R.id.description);
        dateTimeRemindGroup = rootView.findViewById(R.id.date_time_remind);
        remindDateInput = rootView.findViewById(R.id.remind_date);
        remindTimeInput = rootView.findViewById(R.id.remind_time);
        this.uncheckItemsBox = this.rootView.findViewById(R.id.uncheck_items);
        // Initialise with tomorrow as the default date
        remindCalendar = Calendar.getInstance();
        // Adding one to Calendar.DATE keeps the time of day, so 14:30 now gives 14:30 tomorrow,
        // rolling over into the next month or year when needed.
        remindCalendar.add(Calendar.DATE, 1);
        remindDateInput.setText(AppUtils.formatDate(remindCalendar.getTimeInMillis(), getContext()));
        remindTimeInput.setText(AppUtils.formatTime(remindCalendar.getTimeInMillis()));
        // A hidden cursor and a cancelled long press keep these fields from behaving as free-text
        // inputs; their click and focus listeners below handle them.
        remindDateInput.setCursorVisible(false);
        remindDateInput.cancelLongPress();
        remindTimeInput.setCursorVisible(false);
        remindTimeInput.cancelLongPress();

        // Switch changes go to DuplicateCheckedChangeListener, which is given this fragment and so
        // can reach its public fields.
        remindSwitch.setOnCheckedChangeListener(new DuplicateCheckedChangeListener(this));

        // Each picker field gets both a click and a focus listener, so a tap and a gain of focus
        // both reach its handlers.
        remindDateInput.setOnClickListener(new DuplicateDatePickerClickListener(this));
        remindDateInput.setOnFocusChangeListener(new DuplicateDatePickerFocusListener(this));

        remindTimeInput.setOnClickListener(new DuplicateTimePickerClickListener(this));
        remindTimeInput.setOnFocusChangeListener(new DuplicateTimePickerFocusListener(this));
    }
}
