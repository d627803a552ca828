/*
 * A fragment shows the shopping lists from the application's cache and copies the categories and
 * items of the lists the user selects into one target list. The merge menu action needs at least
 * two selected lists before it opens the name dialog. onInitArguments with action 203 then starts
 * the copy into the list whose gid it carries. copyCategories and copyItems each take the head of
 * a work list, fetch its children through a repo listener and call themselves again from that
 * callback, so the fetches run one after another. The fields categoryGids, pendingCategories,
 * pendingItems and categoryGidMap carry state between these calls. At the end everything is
 * written in two updateChildren calls and the fragment goes back.
 */
package com.welrotor.diamondcoming.shopperslist;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelrivel.ismbasescreens.base.BaseFragment;
import com.google.firebase.auth.FirebaseAuth;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.shopper.handlers.MergeSwipeCallback;
import app.shopper.handlers.MergeListItemListener;
import app.dialog.ConfirmDialog;
import app.dialog.DescriptionDialog;
import app.list.adapter.ViewPositionHelper;
import app.shoppinglist.ui.ListItemAdapter;
import app.data.util.PrefsStore;
import app.data.repo.CategoryRepo;
import app.data.repo.ItemRepo;
import k.d.a.a.swipe.SwipeTouchListener;
import k.d.a.a.swipe.RecyclerItemClickListener;
import k.d.a.a.callbacks.ItemListListener;
import k.d.a.a.callbacks.CategoryListListener;
import shopping.model.Category;
import shopping.model.Item;
import shopping.model.ShoppingList;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import app.util.AppUtils;

public class MergeShoppingList extends BaseFragment {

    public String tag = "MergeShoppingList";
    /**
     * Old gids of the copied categories; filled by copyCategories and used as the work queue for
     * copyItems.
     */
    public ArrayList<String> categoryGids = new ArrayList<>();
    public Map<String, Object> pendingCategories = new HashMap<>();
    public Map<String, Object> pendingItems = new HashMap<>();
    /**
     * Maps each old category gid to its new key, so copied items can point at the copied category.
     */
    public Map<String, String> categoryGidMap = new HashMap<>();

    public View rootView;
    public RecyclerView recyclerView;
    public PrefsStore preferences;
    public DatabaseReference database;
    public ListItemAdapter adapter;

    @Override
    public void onInitArguments(Bundle args) {
        int action = args.getInt("action");
        Log.v("AllListD", "action " + action);

        // Only action 203 starts a merge; any other action is only logged.
        if (action == 203) {

            FirebaseAuth mAuth = FirebaseAuth.getInstance();
            // Anonymous users are sent to registration instead of merging.
            if (mAuth.getCurrentUser().isAnonymous()) {
                Intent registerIntent = new Intent(getActivity(), RegisterActivity.class);
                startActivity(registerIntent);
            } else if (AppUtils.isPremium(getContext()) || adapter.getItemCount() < 2) {
                String shoppingListGid = args.getString("shopping_list_id");
                boolean uncheckItems = args.getBoolean("uncheck_item");

                // The work fields are reset so categories and items from an earlier merge are not
                // written again.
                categoryGids = new ArrayList<>();
                pendingCategories = new HashMap<>();
                pendingItems = new HashMap<>();

                // copyCategories removes entries from the list it receives as it works through the
                // selected lists.
                copyCategories(shoppingListGid, uncheckItems, adapter.getSelectedGids());

                preferences.setRecentlyOpened(shoppingListGid);
            } else {
                AppUtils.showLimitDialog(getFragmentManager(), getContext(), 3);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Menu item 9 is requested for the toolbar; the merge action is handled in
        // onOptionsItemSelected.
        backHandler.setToolbarTitle(getString(R.string.merge_list), false);

        backHandler.setMenuItems(new int[]{9});

        rootView = inflater.inflate(R.layout.fragment_merge_shopping_list, container, false);

        recyclerView = rootView.findViewById(R.id.shoppingList);
        preferences = new PrefsStore(getContext());

        database = FirebaseDatabase.getInstance().getReference();

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The lists come from the application's cache; nothing is fetched here.
        ArrayList<ShoppingList> shoppingLists = ((GoShopperApplication) getActivity().getApplicationContext()).listCache.getShoppingLists();

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(
                new LinearLayoutManager(getActivity()));
        ListItemAdapter adapter = new ListItemAdapter(shoppingLists, getContext());
        // Kept in the field because onInitArguments and the merge action read the selection from
        // it.
        this.adapter = adapter;
        recyclerView.setAdapter(adapter);

        // Swipes go through MergeSwipeCallback; the same listener supplies a scroll listener, and
        // taps go to MergeListItemListener.
        SwipeTouchListener swipeTouchListener =
                new SwipeTouchListener<>(new ViewPositionHelper(recyclerView), new MergeSwipeCallback(this));
        recyclerView.setOnTouchListener(swipeTouchListener);
        recyclerView.addOnScrollListener((RecyclerView.OnScrollListener) swipeTouchListener.createScrollListener());
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), new MergeListItemListener(this)));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_merge) {

            // With zero or one selected list, for example one, a confirm dialog asks for two
            // instead of opening the name dialog.
            if (adapter.getSelectedGids().size() <= 1) {
                Bundle arguments = new Bundle();
                arguments.putInt("title", R.string.select_two);
                arguments.putInt("message", R.string.select_two_body);
                arguments.putInt("ok", R.string.select_two_ok);
                ConfirmDialog confirmDialog = ConfirmDialog.newInstance(arguments);
                confirmDialog.show(getActivity().getFragmentManager(), "Confirm");
            } else {
                DescriptionDialog descriptionDialog = new DescriptionDialog();

                descriptionDialog.setArguments(null);
                descriptionDialog.show(getActivity().getFragmentManager(), "shoppingListName");
            }
        }

        // Always returns false, even after handling the merge action.
        return false;
    }

    @Override
    public String getFragmentTitle() {
        return tag;
    }

    @Override
    public boolean consumesBackPress() {
        // Always returns true, so this fragment always consumes the back press.
        return true;
    }

    // Copies the categories of each selected list one after another, then continues with their items
    public void copyCategories(final String shoppingListGid, final boolean uncheckItems, final ArrayList<String> shoppingListGids) {

        // Base case: when no selected lists remain, the category gids gathered so far are handed
        // to copyItems.
        if (shoppingListGids.size() <= 0) {
            copyItems(shoppingListGid, uncheckItems, categoryGids);
            return;
        }

        // The head is taken and removed before the fetch, so each recursive call handles the next
        // list.
        String currentShoppingListGid = shoppingListGids.get(0);
        shoppingListGids.remove(0);

        final CategoryRepo categoryRepo = new CategoryRepo(database);

        categoryRepo.getCategoriesByShoppingList(currentShoppingListGid, new CategoryListListener() {
            @Override
            public void onCategoriesChanged(ArrayList<Category> items) {
                for (Category category : items) {
                    if (category != null) {
                        // The old gid is recorded before it is replaced, because items are fetched
                        // by their original category.
                        categoryGids.add(category.gid);

                        String oldCatKey = category.gid;

                        String catKey = categoryRepo.newCategoryKey();
                        category.gid = catKey;
                        categoryGidMap.put(oldCatKey, category.gid);

                        category.user_gid = preferences.getUserUid();
                        // Each copied category moves to the target list and to the current user.
                        category.shopping_list_gid = shoppingListGid;

                        Map<String, Object> values = category.toMap();
                        values.put("insert_date", System.currentTimeMillis() / 1000);
                        pendingCategories.put("/"+CategoryRepo.categoriesPath+"/" + category.gid, values);
                    }
                }

                // The next list is fetched only after this one's categories are queued, so fetches
                // never overlap.
                copyCategories(shoppingListGid, uncheckItems, shoppingListGids);
            }
        });
    }

    // Copies the items of each copied category one after another, then writes everything at once
    public void copyItems(final String shoppingListGid, final boolean uncheckItems, final ArrayList<String> categoryGids) {

        final CategoryRepo categoryRepo = new CategoryRepo(database);
        final ItemRepo itemRepo = new ItemRepo(database);

        // Base case: with no categories left, the queued categories and items are written in at
        // most two calls and the fragment goes back.
        if (categoryGids.size() <= 0) {

            if (pendingCategories.size() > 0) {
                categoryRepo.dbRef.updateChildren(pendingCategories);
            }

            if (pendingItems.size() > 0) {
                itemRepo.dbRef.updateChildren(pendingItems);
            }

            // The target list is stored as recently opened again, this time by writing the key
            // straight through the editor.
            preferences.editor.putString("recently_opened", shoppingListGid);
            preferences.editor.commit();

            backHandler.goBack();

            return;
        }

        // Head-and-remove as in copyCategories; currentCatGid is an old gid, so it still matches
        // the stored items.
        final String currentCatGid = categoryGids.get(0);
        categoryGids.remove(0);

        itemRepo.getItemsByCategory(currentCatGid, new ItemListListener() {
            @Override
            public void onItemsChanged(ArrayList<Item> items) {
                for (Item item : items) {

                    if (item != null) {

                        String itemKey = itemRepo.newItemKey();
                        item.gid = itemKey;
                        item.user_gid = preferences.getUserUid();
                        // The old gid is looked up in categoryGidMap, so the item joins the copied
                        // category, not the original one.
                        item.category_gid = categoryGidMap.get(currentCatGid);
                        // When uncheckItems is set every copy starts unbought (0). Otherwise the
                        // bought state is kept.
                        item.bought = uncheckItems ? 0 : item.bought;
                        item.shopping_list_gid = shoppingListGid;
                        Map<String, Object> values = item.toMap();
                        values.put("insert_date", System.currentTimeMillis() / 1000);
                        pendingItems.put("/" + ItemRepo.itemsPath + "/" + item.gid, values);
                    }
                }

                // Recurses from the callback so the next category is fetched only after this one's
                // items are queued.
                copyItems(shoppingListGid, uncheckItems, categoryGids);
            }
        });

    }
}
