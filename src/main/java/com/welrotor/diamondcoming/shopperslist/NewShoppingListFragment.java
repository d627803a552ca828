/*
 * Shows a form to create a shopping list or edit the current one, with an optional reminder date
 * and time, and writes the result to Firebase Realtime Database. onViewCreated reads the edit flag
 * from the arguments and, when editing, loads the list from the application's currentListModel; it
 * also wires the picker listeners. onInitArguments applies a date (action 12) or a time (action
 * 13) from a Bundle to remindCalendar, and onOptionsItemSelected saves on the done action. A new
 * list also gets a default uncategorised category and becomes the recently opened list.
 * remindCalendar and the edit fields exist only after onViewCreated, so both later methods depend
 * on it having run.
 */
package com.welrotor.diamondcoming.shopperslist;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Switch;

import com.pelrivel.ismbasescreens.base.BaseFragment;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import app.shopper.handlers.NewListCheckedChangeListener;
import app.shopper.handlers.DatePickerClickListener;
import app.shopper.handlers.DatePickerFocusListener;
import app.shopper.handlers.NewListTimeFocusListener;
import app.shopper.handlers.TimePickerClickListener;
import shopping.model.Category;
import shopping.model.ShoppingList;
import app.data.repo.CategoryRepo;
import app.data.repo.ShoppingListRepo;
import app.data.util.PrefsStore;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import app.util.AppUtils;

public class NewShoppingListFragment extends BaseFragment {

    public String screenName = "NewShoppingList";
    public View rootView;
    public Switch remindSwitch;
    public EditText descriptionEdit;
    public ViewGroup dateTimeRemindGroup;
    public EditText remindDateEdit;
    public EditText remindTimeEdit;

    /**
     * Holds the reminder moment. It defaults to this time tomorrow and is stored in seconds
     * (getTimeInMillis() / 1000) when saving.
     */
    public Calendar remindCalendar;

    /**
     * Starts false; onViewCreated sets it to true for an edited list whose remind is 1.
     */
    public boolean remindEnabled = false;

    public PrefsStore prefsHelper;
    public DatabaseReference repository;

    /**
     * Non-null only in edit mode, where it makes a save update this record instead of creating a
     * new list.
     */
    public ShoppingList editingList;

    public static NewShoppingListFragment newInstance(Bundle bundle) {
        NewShoppingListFragment fragment = new NewShoppingListFragment();
            fragment.setArguments(bundle);

        return fragment;
    }
    
    @Override
    public void onInitArguments(Bundle args) {
        // A missing action reads as 0, and any value other than 12 or 13 changes nothing. month
        // goes straight into Calendar.MONTH, which counts January as 0. Both text fields are
        // refreshed after either change.
        int action = args.getInt("action");

        if (action == 12) {
            remindCalendar.set(Calendar.DAY_OF_MONTH, args.getInt("day"));
            remindCalendar.set(Calendar.MONTH, args.getInt("month"));
            remindCalendar.set(Calendar.YEAR, args.getInt("year"));
            remindDateEdit.setText(AppUtils.formatDate(remindCalendar.getTimeInMillis(), getContext()));
            remindTimeEdit.setText(AppUtils.formatTime(remindCalendar.getTimeInMillis()));
        }

        if (action == 13) {
            remindCalendar.set(Calendar.HOUR_OF_DAY, args.getInt("hour"));
            remindCalendar.set(Calendar.MINUTE, args.getInt("minute"));
            remindDateEdit.setText(AppUtils.formatDate(remindCalendar.getTimeInMillis(), getContext()));
            remindTimeEdit.setText(AppUtils.formatTime(remindCalendar.getTimeInMillis()));
        }
    }

    @Override
    public boolean handleBackPress() {
        return true;
    }

    @Override
    public String getFragmentTitle() {
        return screenName;
    }

    @Override
    public boolean consumesBackPress() {
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_new_shopping_list, container, false);

        // Created here, before onViewCreated, so the save path can use prefsHelper and repository.
        this.prefsHelper = new PrefsStore(getContext());
        this.repository = FirebaseDatabase.getInstance().getReference();
        return rootView;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Only the done action is handled. The method returns false in every case, including after
        // a save.
        if (id == R.id.action_done) {
            String description = descriptionEdit.getText().toString();

            String recentlyOpened = "";

            // An empty description only sets an error on the field; nothing is saved.
            if (description.equals("")) {
                descriptionEdit.setError(getString(R.string.new_shopping_list_enter_description));
            } else {
                hideKeyboard();

                ShoppingListRepo shoppingRepo = new ShoppingListRepo(repository);

                ShoppingList list = new ShoppingList();
                if (editingList != null) {
                    editingList.setName(descriptionEdit.getText().toString());
                    // Net effect of the setRemind calls: remind ends as 1 with datetime_remind in
                    // seconds when remindEnabled is true; otherwise remind ends as 0 and the old
                    // datetime_remind is kept.
                    editingList.setRemind(remindEnabled ? 1 : 0);

                    editingList.setRemind(0);
                    if (remindEnabled) {
                        editingList.setDatetime_remind(remindCalendar.getTimeInMillis() / 1000L);
                        editingList.setRemind(1);
                    }
                    // An edited list is written only when it has a gid. Its full map plus
                    // last_update in seconds goes to shoppingListsPath/gid through updateChildren,
                    // which sets that node to the map.
                    if (AppUtils.isNotEmpty(editingList.gid)){
                        Map<String, Object> listValues = editingList.toMap();
                        listValues.put("last_update", System.currentTimeMillis() / 1000L);
                        Map<String, Object> childUpdates = new HashMap<>();
                        childUpdates.put("/" + ShoppingListRepo.shoppingListsPath + "/" + editingList.gid, listValues);
                        shoppingRepo.dbRef.updateChildren(childUpdates);
                        recentlyOpened = editingList.gid;
                    }

                } else {



                    list.setName(descriptionEdit.getText().toString());
                    list.setRemind(remindEnabled ? 1 : 0);

                    list.setRemind(0);
                    if (remindEnabled) {
                        list.setDatetime_remind(remindCalendar.getTimeInMillis() / 1000L);
                        list.setRemind(1);
                    }
                    // last_opened is the creation time in seconds, narrowed to int.
                    list.last_opened = (int) (Calendar.getInstance().getTimeInMillis() / 1000L);
                    list.setActive(1);
                    list.user_gid = this.prefsHelper.getUserUid();
                    // addShoppingList returns the new list's id, which is stored as recently
                    // opened and then passed to touchShoppingList.
                    recentlyOpened = shoppingRepo.addShoppingList(list);
                    prefsHelper.setRecentlyOpened(recentlyOpened);

                    shoppingRepo.touchShoppingList(recentlyOpened, prefsHelper.getUserUid());

                    Log.v("TraceOne", "List created: " + list.name);
                }
                // Null only when addShoppingList returns null; in that case no id is stored and no
                // sync or category follows. keepSynced(true) keeps the list's node in Firebase's
                // local cache.
                if (recentlyOpened != null){
                    prefsHelper.editor.putString("recently_opened", recentlyOpened);
                    prefsHelper.editor.commit();
                    Log.v("TraceOne", "List id: " + recentlyOpened);
                    Query listQuery = shoppingRepo.shoppingListRef(recentlyOpened);
                    listQuery.keepSynced(true);
                    // Only new lists get the default category. Its shopping_list_gid comes from
                    // prefsHelper.getRecentlyOpened() rather than from recentlyOpened directly.
                    if (editingList == null) {
                        // Create a default category for the new list
                        Category category = new Category();
                        CategoryRepo categoryRepo = new CategoryRepo(repository);
                        category.setName(getString(R.string.uncategorised));
                        category.setTheme(4);
                        category.rang = 0;
                        category.setActive(1);
                        category.user_gid = prefsHelper.getUserUid();
                        category.shopping_list_gid = prefsHelper.getRecentlyOpened();
                        Log.v("TraceOne", " Shopping list id: " + category.getShopping_list_id());

                        String categoryId = categoryRepo.addCategory(category);
                        Query categoryQuery = categoryRepo.categoryRef(categoryId);
                        categoryQuery.keepSynced(true);
                        Log.v("TraceOne", "Category id: " + categoryId);
                    }
                }

                // Runs on both the create and the edit path once the description is non-empty,
                // including an edited list without a gid.
                this.backHandler.reload();
                this.backHandler.refreshList();
            }
        }

        return false;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        boolean edit = false;
        Bundle args = this.getArguments();

        // A missing bundle or edit key means create mode, which also selects the title string
        // below.
        if (args != null) {
            edit = args.getBoolean("edit", false);
        }

        backHandler.updateSelection(new int[] {1});
        backHandler.setValue(getString(edit ? R.string.edit_shopping_list : R.string.new_shopping_list), false);

        remindSwitch = rootView.findViewById(R.id.get_remind);
        descriptionEdit = rootView.findViewById(R.id.description);

        dateTimeRemindGroup = rootView.findViewById(R.id.date_time_remind);

        remindDateEdit = rootView.findViewById(R.id.remind_date);
        remindTimeEdit = rootView.findViewById(R.id.remind_time);

        // The default reminder is exactly one day from now; edit mode replaces it with the stored
        // time.
        remindCalendar = Calendar.getInstance();
        remindCalendar.add(Calendar.DAY_OF_MONTH, 1);

        remindDateEdit.setText(AppUtils.formatDate(remindCalendar.getTimeInMillis(), getContext()));
        remindTimeEdit.setText(AppUtils.formatTime(remindCalendar.getTimeInMillis()));

        // Hide the text cursor and cancel any pending long press on the date and time fields,
        // which open pickers through the listeners set below.
        remindDateEdit.setCursorVisible(false);
        remindDateEdit.cancelLongPress();

        remindTimeEdit.setCursorVisible(false);
        remindTimeEdit.cancelLongPress();

        if (edit) {
            // Requires the application to be a GoShopperApplication; currentListModel.toRecord()
            // supplies the list being edited.
            GoShopperApplication application = (GoShopperApplication) getActivity().getApplicationContext();

            // Get the list being edited
            editingList = application.currentListModel.toRecord();
            descriptionEdit.setText(editingList.getName());
            if (editingList.getRemind() == 1){
                remindSwitch.setChecked(true);

                dateTimeRemindGroup.setVisibility(View.VISIBLE);
                remindEnabled = true;

                // datetime_remind is stored in seconds, so it is multiplied by 1000 for Calendar.
                remindCalendar.setTimeInMillis(editingList.getDatetime_remind() * 1000L);
                remindDateEdit.setText(AppUtils.formatDate(remindCalendar.getTimeInMillis(), getContext()));
                remindTimeEdit.setText(AppUtils.formatTime(remindCalendar.getTimeInMillis()));
            }
        }

        // Listeners are attached after the edit state is applied, so setChecked above does not
        // fire NewListCheckedChangeListener.
        remindSwitch.setOnCheckedChangeListener(new NewListCheckedChangeListener(this));
        remindDateEdit.setOnClickListener(new DatePickerClickListener(this));
        remindDateEdit.setOnFocusChangeListener(new DatePickerFocusListener(this));

        remindTimeEdit.setOnClickListener(new TimePickerClickListener(this));
        remindTimeEdit.setOnFocusChangeListener(new NewListTimeFocusListener(this));
    }

}
