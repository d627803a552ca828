/*
 * Builds and drives the navigation drawer list. rebuildMenuItems fills a DrawerAdapter with fixed
 * menu entries plus up to two recent shopping lists. selectItem turns a tapped row into one of
 * three things: an account action, a dark-mode switch, or a callback to the host activity carrying
 * the entry's theme code. onCreateView creates the adapter, and onActivityCreated then stores the
 * context and builds the menu, so rebuildMenuItems needs both of those lifecycle steps done first.
 * The host must implement NavigationDrawerCallbacks and call setUp with its DrawerLayout and
 * toolbar before any options-menu or configuration event reaches the drawer toggle. Row 0 has no
 * entry in mAdapter.items, so row n maps to items.get(n - 1).
 */
package com.welrotor.diamondcoming.shopperslist;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.screens.BaseScreenActivity;
import app.shopper.handlers.NavigationDrawerToggle;
import app.shopper.handlers.RefreshRunnable;
import com.google.firebase.database.FirebaseDatabase;
import shopping.model.ShoppingList;
import app.shoppinglist.ui.DrawerAdapter;
import app.support.backup.ListSettingsBackup;
import app.data.util.DoubleFieldComparator;
import app.data.util.PrefsStore;

import java.util.ArrayList;
import java.util.Collections;

import app.util.AppUtils;

/**
 * Fragment used for managing interactions for and presentation of a navigation drawer.
 */
public class NavigationDrawerRecyclerView extends Fragment {

    /**
     * Shared preference key tracking whether the user has already seen the drawer.
     */
    private static final String PREF_USER_LEARNED_NAVIGATION_DRAWER = "navigation_drawer_learned";

    /**
     * A pointer to the current callbacks instance (the Activity).
     */
    public NavigationDrawerCallbacks callbacks;

    /**
     * Helper component that ties the action bar to the navigation drawer.
     */
    public ActionBarDrawerToggle drawerToggle;

    /**
     * Assigned only in setUp and null before that call, which is why onCreateOptionsMenu checks it
     * for null.
     */
    public DrawerLayout drawerLayout;
    /**
     * The drawer pane passed to setUp; it is the view that is tested for being open and closed
     * after a selection.
     */
    public View drawerView;
    /**
     * Created in onCreateView together with its layout manager, touch listener and adapter.
     */
    public RecyclerView mRecyclerView;

    /**
     * A flag indicating whether the user has seen the navigation drawer the first time.
     */
    public boolean navigationDrawerLearned;

    /**
     * Indicates whether the fragment was restored from a saved state.
     */
    public boolean hasSavedState;

    /**
     * Row last passed to selectItem. Row 0 is the account row above mAdapter.items, so item rows
     * are 1-based positions into that list.
     */
    public int selectedPosition = 0;
    /**
     * Created in onCreateView. rebuildMenuItems and selectItem replace its items, allItems and
     * itemCount directly, then call notifyDataSetChanged so the RecyclerView picks up the change.
     */
    public DrawerAdapter mAdapter;
    /**
     * Set from getContext() in onActivityCreated. rebuildMenuItems reads its application and casts
     * it to BaseScreenActivity, so it must be set before any rebuild.
     */
    public Context context;
    /**
     * Created in onActivityCreated; selectItem stores the chosen recent list's gid through it.
     */
    public PrefsStore prefsHelper;


    public NavigationDrawerRecyclerView() {
        new ArrayList<>();
        new ArrayList<>();
    }

    /**
     * Empty list handed to the DrawerAdapter constructor in onCreateView; rebuildMenuItems fills
     * the adapter's items and allItems instead.
     */
    public ArrayList<ListSettingsBackup> mDataset;
    public GoShopperApplication application;




    /**
     * Rebuilds both adapter lists from scratch. It first adds up to two recent shopping lists
     * (theme 131), then the fixed entries: headers (126), new list (127), all lists (128),
     * settings (129), upgrade (130), help (133), dark-mode toggle (137), log out (125) and account
     * (124). Every entry goes into allItems and is offered to items through addVisibleItem, and
     * the visible rows are sorted with DoubleFieldComparator. The theme value is the action code
     * that selectItem later passes to the host.
     */
    public  void rebuildMenuItems(){
        mAdapter.items = new ArrayList<>();
        mAdapter.allItems = new ArrayList<>();
        // itemCount is items.size() + 1 here and everywhere else in this class; the extra count is
        // row 0, which has no entry in items.
        mAdapter.itemCount = mAdapter.items.size() + 1;
        mAdapter.notifyDataSetChanged();

        prefsHelper.getRecentlyOpened();
        ArrayList<ListSettingsBackup> menuItems = new ArrayList<>();

        // Drop every item of type 2 from the full item list
        ArrayList<ListSettingsBackup> remainingItems = new ArrayList<>();
        for (ListSettingsBackup item : mAdapter.allItems) {
            if (item.theme != 2) {
                remainingItems.add(item);
            }
        }
        mAdapter.allItems = remainingItems;


        // Create new list

        ListSettingsBackup itemNewList = new ListSettingsBackup();
        // Each entry carries three values: theme is its action code, active is its icon resource
        // (0 for headers), and remind is a per-entry number that rises through the menu (0, 2 and
        // 3, 6, 12, 13, 14, 20, 21).
        itemNewList.comment = getResources().getString(R.string.menu_new_list);
        itemNewList.theme = 127;
        itemNewList.remind = 0;
        itemNewList.active = R.drawable.ic_add_black_24dp;
        menuItems.add(itemNewList);


        // The cast requires the app's Application class to be GoShopperApplication; its listCache
        // supplies the candidates for the recent section.
        application = (GoShopperApplication) context.getApplicationContext();
        ArrayList<ShoppingList> recentLists = new ArrayList<>();
        //get all lists
        ArrayList<ShoppingList> lists = application.listCache.getShoppingLists();
        Log.v("NumberOfList", ": +Resents " + lists.size());

        // Keep at most two lists other than the recently opened one
        int found = 0;
        // Takes the first two lists, in cache order, whose gid is non-null and differs from the
        // recently opened gid. Example: gids [a, null, r, d, e] with r recently opened add a and
        // d, then stop at found == 2.
        for (ShoppingList sl : lists) {
            String gid = sl.gid;
            if (gid != null && !gid.equals(application.prefs.getRecentlyOpened())) {
                recentLists.add(sl);
                found++;
            }
            if (found >= 2) {
                break;
            }
        }

        // Recent entries get remind 2, then 3, in the order they were picked.
        int order = 2;
        for (ShoppingList sl : recentLists) {
            ListSettingsBackup itemRecent = new ListSettingsBackup();
            itemRecent.gid = sl.gid;
            itemRecent.remind = order++;
            itemRecent.comment = sl.name;
            itemRecent.theme = 131;
            itemRecent.active = R.drawable.ic_shopping_cart_black_24dp;
            // Each recent entry is added to both lists, then sorted and notified on its own,
            // before the fixed entries below join.
            mAdapter.addVisibleItem(itemRecent);
            mAdapter.allItems.add(itemRecent);
            mAdapter.itemCount = mAdapter.items.size() + 1;
            Collections.sort(mAdapter.items, new DoubleFieldComparator());
            mAdapter.notifyDataSetChanged();
        }

        //Recent
        ListSettingsBackup recentHeader = new ListSettingsBackup();
        recentHeader.comment = getResources().getString(R.string.recent);
        recentHeader.active = 0;
        recentHeader.remind = 0;
        recentHeader.theme = 126;
        menuItems.add(recentHeader);


        ListSettingsBackup itemAll = new ListSettingsBackup();
        itemAll.comment = getResources().getString(R.string.menu_all_list);
        itemAll.remind = 6;
        itemAll.active = R.drawable.ic_view_module_black_24dp;
        itemAll.theme = 128;
        menuItems.add(itemAll);



        //Settings
        ListSettingsBackup settingsHeader = new ListSettingsBackup();
        settingsHeader.comment = getResources().getString(R.string.settings);
        settingsHeader.active = 0;
        settingsHeader.remind = 12;
        settingsHeader.theme = 126;
        menuItems.add(settingsHeader);

        //menu-settings
        ListSettingsBackup itemSettings = new ListSettingsBackup();
        itemSettings.comment = getResources().getString(R.string.menu_settings);
        itemSettings.remind = 13;
        itemSettings.active = R.drawable.ic_settings_black_24dp;
        itemSettings.theme = 129;
        menuItems.add(itemSettings);


        //itemUpgrade

        ListSettingsBackup itemUpgrade = new ListSettingsBackup();
        itemUpgrade.comment = getResources().getString(R.string.menu_upgrade);
        itemUpgrade.remind = 13;
        itemUpgrade.active = R.drawable.ic_change_history_black_24dp;
        itemUpgrade.theme = 130;

        // The upgrade entry is always built but only added for non-premium users, so premium users
        // get no theme 130 row.
        if (!AppUtils.isPremium(getContext())){
            menuItems.add(itemUpgrade);
        }

        //itemHelp

        ListSettingsBackup itemHelp = new ListSettingsBackup();
        itemHelp.comment = getResources().getString(R.string.menu_help);
        itemHelp.remind = 14;
        itemHelp.active = R.drawable.ic_rate_review_black_24dp;
        itemHelp.theme = 133;
        menuItems.add(itemHelp);

        ListSettingsBackup itemTheme = new ListSettingsBackup();
        itemTheme.comment = getResources().getString(R.string.change_theme);
        itemTheme.remind = 14;
        itemTheme.active = R.drawable.ic_night_mode;
        itemTheme.theme = 137;

        // The cast requires the host activity to be a BaseScreenActivity. done copies the stored
        // pre_dark_mode flag, so the toggle entry starts with the current setting.
        boolean darkThemeOn = ((BaseScreenActivity) context).preferenceStore.getBoolean("pre_dark_mode", false);

        itemTheme.done = darkThemeOn;
        menuItems.add(itemTheme);

        //itemLogout
        ListSettingsBackup itemLogout = new ListSettingsBackup();
        itemLogout.comment = getResources().getString(R.string.log_out);
        itemLogout.remind = 20;
        itemLogout.active = R.drawable.ic_exit_to_app_black_24dp;
        itemLogout.theme = 125;
        menuItems.add(itemLogout);

        //itemAccount
        ListSettingsBackup itemAccount = new ListSettingsBackup();
        itemAccount.comment = getResources().getString(R.string.my_account);
        itemAccount.remind = 21;
        itemAccount.active = R.drawable.ic_account_circle_black_24dp;
        itemAccount.theme = 124;
        menuItems.add(itemAccount);

        // Fixed entries are merged in one batch: allItems gets all of them, each is offered to
        // items through addVisibleItem, then one sort and one notify cover the whole list.
        mAdapter.allItems.addAll(menuItems);
        for (ListSettingsBackup item : menuItems) {
            mAdapter.addVisibleItem(item);
        }
        mAdapter.itemCount = mAdapter.items.size() + 1;
        Collections.sort(mAdapter.items, new DoubleFieldComparator());
        mAdapter.notifyDataSetChanged();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Indicate that this fragment would like to influence the set of actions in the action bar.
        setHasOptionsMenu(true);
    }

    /**
     * Runs after onCreateView, so mAdapter already exists when rebuildMenuItems fills it here.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        this.context = getContext();
        prefsHelper = new PrefsStore(context);
        FirebaseDatabase.getInstance().getReference();
        rebuildMenuItems();


        // Read in the flag indicating whether or not the user has demonstrated awareness of the
        // drawer.
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getActivity());
        navigationDrawerLearned = sp.getBoolean(PREF_USER_LEARNED_NAVIGATION_DRAWER, false);

        if (savedInstanceState != null) {
            // A missing key reads as 0 from the Bundle. A negative stored value keeps the current
            // selectedPosition instead.
            selectedPosition = savedInstanceState.getInt(STATE_SELECTED_POSITION) >= 0 ? savedInstanceState.getInt(STATE_SELECTED_POSITION) : selectedPosition;
            hasSavedState = true;
        }
        // Only a fresh start triggers a selection. Row 0 is the account row, which is left alone.
        if (savedInstanceState == null && selectedPosition > 0) {
            selectItem(selectedPosition);
        }

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saved under the same key that onActivityCreated reads back, so the selected row survives
        // recreation.
        outState.putInt(STATE_SELECTED_POSITION, selectedPosition);
    }

    /**
     * Builds the view and an empty adapter; menu entries arrive later, when onActivityCreated
     * calls rebuildMenuItems. Taps reach selectItem through ItemClickHandler.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = (RelativeLayout) inflater.inflate(R.layout.recycler_view_navigation_drawer,container,false);


        mRecyclerView = rootView.findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // define a click listener
        DrawerAdapter.DrawerTouchListener mDrawerListener = new DrawerAdapter.DrawerTouchListener(getActivity(), new ItemClickHandler(this));

        // attach the listener to the RecyclerView
        mRecyclerView.addOnItemTouchListener(mDrawerListener);


        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mDataset = new ArrayList<>();
        mAdapter = new DrawerAdapter(mDataset,getActivity());

        mRecyclerView.setAdapter(mAdapter);
        return rootView;
    }

    /**
     * Position must be 0 or between 1 and items.size(), since items.get(position - 1) throws
     * otherwise. Row 0 opens sign-in while the adapter's accountLabel equals the my_account
     * string, and otherwise toggles the account section. Other rows act on their entry's theme.
     * Nothing happens while callbacks is null, i.e. before onAttach or after onDetach.
     */
    public void selectItem(int position) {
        this.selectedPosition = position;
        if ((callbacks != null) && (0 == position) ) {
            if (mAdapter != null && getString(R.string.my_account).equals(mAdapter.accountLabel)) {
                // Dispatch intent to sign in for an account
                Intent signInIntent = new Intent(getActivity(), SignInToContinueActivity.class);
                startActivity(signInIntent);
            } else {
                // expand the item
                if (mAdapter != null){
                    // Flipping accountExpanded and re-offering every allItems entry through
                    // addVisibleItem recomputes the visible rows for the new state; allItems
                    // itself is left unchanged.
                    mAdapter.accountExpanded = !mAdapter.accountExpanded;
                    // Rebuild the list
                    mAdapter.items = new ArrayList<>();
                    for (ListSettingsBackup entry : mAdapter.allItems){
                        mAdapter.addVisibleItem(entry);
                    }
                    mAdapter.itemCount = mAdapter.items.size() + 1;
                    Collections.sort(mAdapter.items, new DoubleFieldComparator());
                    mAdapter.notifyDataSetChanged();
                }
            }
        }
        if (callbacks != null && selectedPosition != 0) {
            // position counts row 0, so row 1 is items.get(0).
            ListSettingsBackup item = mAdapter.items.get(selectedPosition - 1);
            // 126 marks a section header, which is not selectable
            if (item.theme != 126) {
                // 137 is the dark mode toggle
                if (item.theme == 137) {
                    if (context instanceof BaseScreenActivity) {
                        // Flips the stored pre_dark_mode flag and mirrors it in item.done. apply()
                        // updates the in-memory preferences at once, so the flag read back below
                        // already has the new value.
                        if (((BaseScreenActivity) context).preferenceStore.getBoolean("pre_dark_mode", false)) {
                            SharedPreferences.Editor editor = ((BaseScreenActivity) context).preferenceStore.prefs.edit();
                            editor.putBoolean("pre_dark_mode", false);
                            editor.apply();
                            item.done = false;
                        } else {
                            SharedPreferences.Editor editor = ((BaseScreenActivity) context).preferenceStore.prefs.edit();
                            editor.putBoolean("pre_dark_mode", true);
                            editor.apply();
                            item.done = true;
                        }
                    }
                    mAdapter.notifyDataSetChanged();
                    BaseScreenActivity ctx = (BaseScreenActivity) context;
                    // Masks the night bits from the current configuration and calls
                    // setDefaultNightMode only when they disagree with the flag. Example:
                    // configuration in night mode and the flag just turned false gives
                    // MODE_NIGHT_NO. An undefined night setting matches neither case and changes
                    // nothing.
                    int nightMode = ctx.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
                    boolean darkThemeOn = ctx.preferenceStore.getBoolean("pre_dark_mode", false);
                    switch (nightMode) {
                        case Configuration.UI_MODE_NIGHT_YES:
                            if (!darkThemeOn) {
                                Log.v("TriggerMode","1-MODE_NIGHT_NO");
                                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                            }
                            break;
                        case Configuration.UI_MODE_NIGHT_NO:
                            if (darkThemeOn) {
                                Log.v("TriggerMode","2-MODE_NIGHT_YES");
                                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                            }
                            break;
                    }
                } else {

                    // Every other non-header entry closes the drawer with animation and reports
                    // its theme code to the host.
                    drawerLayout.closeDrawer(drawerView, true);
                    // 131 is a recent shopping list
                    if (item.theme == 131) {
                        // Stored before the callback, so the chosen list's gid is already saved
                        // when the host handles theme 131.
                        prefsHelper.setRecentlyOpened(item.gid);
                    }
                    callbacks.onNavigationDrawerItemSelected(item.theme, null);
                    if (item.theme == 131) {
                        // Rebuilds the menu so the recent entries are recomputed after the
                        // recently opened list changed.
                        rebuildMenuItems();
                    }


                }
            }
        }
    }


    /**
     * Fails at attach time with a ClassCastException when the host activity does not implement
     * NavigationDrawerCallbacks.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            callbacks = (NavigationDrawerCallbacks) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException("Activity must implement NavigationDrawerCallbacks.");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing callbacks turns selectItem into a no-op while the fragment is detached.
        callbacks = null;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Show the global menu while the drawer is open.
        if (drawerLayout != null && drawerLayout.isDrawerOpen(drawerView)) {
            inflater.inflate(R.menu.global, menu);
        }
    }

    /**
     * drawerToggle is only created in setUp, so this needs setUp to have run. It returns true only
     * when the toggle consumed the item.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (drawerToggle.onOptionsItemSelected(item)) {
            return true;
        }

        return false;
    }

    /**
     * Also depends on setUp, since drawerToggle is used without a null check.
     */
    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // Forward the new configuration the drawer toggle component.
        drawerToggle.onConfigurationChanged(configuration);
    }


    /**
     * Wires the drawer to the host's layout: the pane holding this fragment, the DrawerLayout and
     * the toolbar whose navigation button toggles it.
     */
    public void setUp(View drawerPane, DrawerLayout layout, Toolbar toolbar) {
        drawerView = drawerPane;
        drawerLayout = layout;
        // Uses getActivity(), so setUp must be called while the fragment is attached.
        drawerToggle = new NavigationDrawerToggle(this, getActivity(), drawerLayout, toolbar,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.addDrawerListener(drawerToggle);
        // post queues RefreshRunnable on the layout's message queue, so it runs after setUp
        // returns.
        drawerLayout.post(new RefreshRunnable(this));
    }

    /**
     * Turns a tap on drawer row itemPosition into a selection.
     */
    public static class ItemClickHandler implements DrawerAdapter.DrawerTouchListener.DrawerItemClickListener {
        public final NavigationDrawerRecyclerView drawer;

        public ItemClickHandler(NavigationDrawerRecyclerView drawer) {
            this.drawer = drawer;
        }

        @Override
        public void clickOnItem(int itemPosition) {
            // Pops one back-stack entry, if there is one, before selecting. popBackStack is
            // asynchronous, so the pop is only queued when selectItem runs.
            if (drawer.getFragmentManager().getBackStackEntryCount() > 0) {
                drawer.getFragmentManager().popBackStack();
            }
            drawer.selectItem(itemPosition);
        }
    }

    /**
     * Callbacks interface that all activities using this fragment must implement.
     */
    public static interface NavigationDrawerCallbacks {
        /**
         * Called when an item in the navigation drawer is selected.
         */
        void onNavigationDrawerItemSelected(int selectedItem, Bundle extras);
    }

    public RelativeLayout rootView;
    /**
     * Bundle key shared by onSaveInstanceState and onActivityCreated.
     */
    private static final String STATE_SELECTED_POSITION = "selected_navigation_drawer_position";
}
