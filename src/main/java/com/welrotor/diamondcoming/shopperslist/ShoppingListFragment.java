/*
 * Shows one shopping list as a flat run of rows (category headers, items, dividers, add rows)
 * built from an in-memory model, and lets the user add, edit, move and delete categories and items
 * stored in Firebase Realtime Database. onCreateView binds the views and input listeners.
 * onViewCreated sets up the list adapter and its swipe and tap handlers. onStart, and a delayed
 * task in onResume, call loadShoppingList, which fetches the selected list or creates one, copies
 * it into shoppingListModel and attaches a child listener through pullData; onStop detaches
 * listeners again. Dialogs and the host send integer command codes to onInitArguments, which
 * branches on them and on formState, the field that records which overlay is open. The suggestion
 * grid and the dictionary panel both read lookup maps that loadSuggestions builds from a bundled
 * JSON resource and from the user's stored items and categories.
 */
package com.welrotor.diamondcoming.shopperslist;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.app.Activity;
import android.app.DialogFragment;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.speech.RecognizerIntent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.welrotor.diamondcoming.shopperslist.Dialog.AskForProductName;
import com.pelrivel.ismbasescreens.base.BaseFragment;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import app.data.repo.CategoryListCallback;
import app.data.repo.CategoryRepo;
import app.data.repo.ItemListCallback;
import app.data.repo.ItemRepo;
import app.data.repo.ShoppingListRepo;
import app.data.repo.UserRepo;
import app.data.util.EntryTotalComparator;
import app.data.util.ItemNameComparator;
import app.data.util.ItemNameDescComparator;
import app.data.util.PrefsStore;
import app.dialog.AskFeedbackDialog;
import app.dialog.CategoryPickerDialog;
import app.dialog.ColorPickerDialog;
import app.dialog.UnitPickerDialog;
import app.list.adapter.ViewPositionHelper;
import k.d.a.a.callbacks.ItemListener;
import k.d.a.a.callbacks.ItemListListener;
import k.d.a.a.callbacks.CategoryListListener;
import k.d.a.a.callbacks.ShoppingListListener;
import app.shopper.handlers.CategoryChildListener;
import app.shopper.handlers.CategorySaveCallback;
import app.shopper.handlers.FragmentRefresher;
import app.shopper.handlers.ImageCaptureAnimationListener;
import app.shopper.handlers.ShoppingListSwipeCallback;
import app.shopper.handlers.ItemPictureSaveCallback;
import app.shopper.handlers.ItemEditPopulator;
import app.shopper.handlers.ItemPictureResetCallback;
import app.shopper.handlers.ItemSaveCallback;
import app.shopper.handlers.DictionarySlideOutListener;
import app.shopper.handlers.ShoppingListItemListener;
import app.shopper.handlers.ShowImageAnimationListener;
import app.shopper.handlers.SortMenuClickListener;
import k.d.a.a.swipe.RecyclerItemClickListener;
import k.d.a.a.swipe.SwipeTouchListener;
import app.shoppinglist.ui.ShoppingListAdapter;
import app.shoppinglist.ui.SuggestionAdapter;
import app.support.backup.CategoryBackup;
import app.support.backup.ItemBackup;
import app.support.backup.ShoppingListBackup;
import app.support.backup.TagGroupBackup;
import app.util.AppUtils;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ChildEventListener;
import shopping.model.Category;
import shopping.model.Item;
import shopping.model.ShoppingList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements SuggestionAdapter.SuggestionHost; onCreateView stores this instance in the static
 * SuggestionAdapter.host, so the adapter always talks to the fragment whose view was created last.
 * The fields are public and separate handler classes receive the fragment itself, so they read and
 * change this state directly.
 */
public class ShoppingListFragment extends BaseFragment implements SuggestionAdapter.SuggestionHost {

    /**
     * Request code given to startActivityForResult in startSpeechRecognition and matched again in
     * onActivityResult.
     */
    private final static int SPEECH_RECOGNITION = 22;

    /**
     * Selection codes passed to backHandler.updateSelection; the EDIT code is used while editMode
     * is true and the plain one otherwise, in loadShoppingList, the close methods and the edit
     * menu actions.
     */
    private final static int SHOPPING_LIST_FRAGMENT = 7;
    private final static int SHOPPING_LIST_FRAGMENT_EDIT = 8;

    /**
     * Animation resources for opening the image overlay (command 111 and showItemImage) and for
     * closing it in closeImageForm.
     */
    private final static int ANIMATE_OPEN_FORM = R.anim.animate_open_form;
    private final static int ANIMATE_CLOSE_FORM = R.anim.animate_close_form;

    /**
     * Static, so one animator is shared by every instance; each dictionary row click retargets it
     * to the clicked row before starting it, and each onCreateView loads a fresh one into this
     * field.
     */
    public static AnimatorSet itemClickAnimator;

    /**
     * Index into unitNames. resetItemForm sets it to 11, and command 110 sets it from the unit
     * dialog and persists it as pref_default_unit.
     */
    public int unitPosition;

    public ViewGroup newCategoryLayout;
    public EditText categoryDescriptionEdit;
    public ImageButton editCategoryButton;
    public ImageButton addCategoryButton;
    public ImageButton scanBarcodeButton;
    public ImageButton speechButton;
    public ImageButton addItemButton;
    public EditText newItemDescriptionEdit;
    public ImageView clearSearchView;

    public ImageButton detailRemoveButton, detailAddButton;
    public LinearLayout speakScanLayout, priceCountLayout;
    public Button unitSpinner;

    public RecyclerView itemsRecycler;

    public EditText quantityEdit, priceEdit;
    public ViewGroup newItemForm, overlayView;
    public ShoppingListAdapter listAdapter;
    /**
     * Filled by the delayed task in onResume. loadSuggestions iterates it and filter logs its size, so
     * both expect it to be set.
     */
    public ArrayList<TagGroupBackup> categoryTemplates;

    /**
     * Only index 1 is read, to give the dictionary row labels their typeface through
     * shopperApp.getTypeface.
     */
    public String[] fontFileNames = {"DancingScript-Regular.ttf", "Roboto-Light.ttf", "Roboto-Thin.ttf", "RobotoSlab-Thin.ttf"};
    public String title = "ShoppingList";
    /**
     * Path of the current item photo. Command 111 sets it and rewrites the file, showItemImage
     * reads it, and cancelling the capture form (command 200 in state 112) deletes the file it
     * names.
     */
    public String imagePath;
    public View rootView;
    /**
     * Keys are search keys built with AppUtils.toSearchKey over lower-cased, trimmed names, so two
     * names differing only in case share a key. recentLookupMap values carry a one-letter prefix,
     * "D" for a bundled name or "R" for a stored item, which sortDictionary strips and uses as the
     * row tag; the other two maps hold plain display names.
     */
    public HashMap<String, String> recentLookupMap, itemLookupMap, categoryLookupMap;
    public RecyclerView suggestionList;
    public SuggestionAdapter suggestionAdapter;
    public StaggeredGridLayoutManager suggestionLayoutManager;

    public PrefsStore settings;
    public ShoppingList currentList;
    /**
     * In-memory copy of the loaded list: categories keyed by category gid, each holding its items
     * keyed by item gid. onViewCreated replaces this instance, loadShoppingList fills it, and
     * refreshList hands it to the application as currentListModel.
     */
    public ShoppingListBackup shoppingListModel = new ShoppingListBackup();
    /**
     * Index into rainbowColors. It is 4 whenever a category form opens, command 134 moves it to
     * the position of the picked color, and it is saved as the theme of new items and categories.
     */
    public int selectedThemeIndex;
    public int selectedColor;
    /**
     * Which overlay is open; 100 means none. This class sets 101 for the new category form, 102
     * for the new item form, 103 for editing an item, 107 for the image viewer and 112 for a
     * freshly captured photo, and reads 121 to slide the dictionary panel out. handleBackPress,
     * the overlay tap and command 200 all branch on it.
     */
    public int formState;
    public GoShopperApplication shopperApp;
    public Drawable checkedDrawable, uncheckedDrawable;
    /**
     * Item targeted by edit, delete, move and picture actions; the empty string means none, and
     * most completed actions reset it to "". selectedCategoryGid plays the same role for
     * categories and also decides where new items go, and targetCategoryGid holds the destination
     * picked in command 113.
     */
    public String selectedItemGid = "";
    public String selectedCategoryGid = "";
    public String targetCategoryGid = "";

    /**
     * Restored from pref_is_on_edit_mode. In edit mode refreshList adds an add row under each
     * category and shows the category edit button.
     */
    public boolean editMode = false;

    public String[] unitNames;
    /**
     * Derived from the currency setting; used to format the price totals that refreshList shows.
     */
    public Locale numberLocale;
    public int[] rainbowColors;

    public DatabaseReference dbRef;
    public Query categoriesQuery;
    /**
     * Paired by index with itemListeners. updateListeners reads itemListeners.get(i) for each entry
     * here, so itemListeners must be at least as long.
     */
    public ArrayList<Query> itemQueries = new ArrayList<>();
    /**
     * Removed again in updateListeners before pullData attaches a new one.
     */
    public ChildEventListener categoriesListener;
    public ArrayList<ChildEventListener> itemListeners = new ArrayList<>();

    public ImageButton doneDictionaryButton;
    public LinearLayout dictionaryPanel, dictionaryItemsLayout;
    /**
     * Labels of the dictionary rows currently ticked. The done button creates one item per entry,
     * and sortDictionary clears the list whenever it rebuilds the rows, since new rows start
     * unticked.
     */
    public ArrayList<String> selectedItemNames = new ArrayList<>();
    /**
     * Keyboard-order letters; sortDictionary turns the position of a name's first letter here into
     * a color index with % 9.
     */
    public String alphabet = "qwertyuiopasdfghjklzxcvbnm";

    public ImageView itemImageView;
    public LinearLayout itemImageContent;
    public Button sortButton;
    public ImageView dismissEditModeView, colorSelectedView;
    public Switch recentsOnlySwitch;
    public Button closeEditModeButton;
    public LinearLayout learnEditLayout;
    /**
     * Set to 1 by the item description watcher and to 0 by the category description watcher, so it
     * records which field produced the current suggestions.
     */
    public int searchSource;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the speech recognizer result is handled here.
        if (requestCode == SPEECH_RECOGNITION) {
            getActivity();
            // On any other result the text field is left unchanged.
            if (resultCode == Activity.RESULT_OK) {
                // On success the first entry of EXTRA_RESULTS, the recognizer's top candidate,
                // replaces the item description. setText fires the text watcher, so suggestions
                // refresh, and the cursor is then moved to the end.
                String spokenText = data
                        .getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS).get(0);
                newItemDescriptionEdit.setText(spokenText);
                newItemDescriptionEdit.setSelection(newItemDescriptionEdit.length());
            }
        }
    }

    /**
     * True while one of the forms is open.
     */
    @Override
    public boolean handleBackPress() {
        // Eight states count as open: 101, 102, 103, 104, 106, 107, 112 and 121. State 100, the
        // closed state, and any other value return false.
        int state = formState;
        return state == 101 || state == 104 || state == 102 || state == 103 || state == 106 || state == 112
                || state == 121 || state == 107;
    }

    @Override
    public String getFragmentTitle() {
        return title;
    }

    @Override
    public boolean consumesBackPress() {
        return false;
    }

    @Override
    public void onInitArguments(Bundle args) {
        // Each command code has its own if rather than an else-if chain, so branches only exclude
        // each other through their conditions. The command 200 branches key on formState; the 121
        // branch sets 100 first, so no later 200 branch runs in the same call.
        int command = args.getInt("action");

        // Code 120 drops all cached categories before reloading, so refreshList does not show
        // categories of the previously open list.
        if (command == 120) {
            Log.v("CompareMenu", "SWITCH_SHOPPING_LIST");
            shoppingListModel.categories = new HashMap<String, CategoryBackup>();
            loadShoppingList();
        }

        if (command == 117) {
            // Code 117 flips the stored item sort direction and redraws; refreshList reads
            // isSortAscending for both the unbought and the bought group of each category.
            boolean ascending = !settings.isSortAscending();
            settings.editor.putBoolean("pref_item_sort_order", ascending);
            settings.editor.commit();
            refreshList();
        }

        if (command == 118) {
            // Code 118 walks the rows the adapter shows and deletes every item row (theme 2) whose
            // rang is 1. refreshList copies the bought flag into rang and the item gid into name,
            // so this removes the bought items of the displayed list.
            ArrayList<ItemBackup> rows = listAdapter.items;
            ItemRepo itemRepo = new ItemRepo(dbRef);
            for (ItemBackup row : rows) {
                if (row.theme == 2 && row.rang == 1) {
                    Item item = new Item();
                    item.gid = row.name;
                    itemRepo.deleteItem(item);
                }
            }
        }

        // Codes 114 and 116 move the category in selectedCategoryGid after or before the category
        // named in the arguments; see moveCategory.
        if (command == 114) {
            moveCategory(args.getString("name"), false);
        }

        if (command == 116) {
            moveCategory(args.getString("name"), true);
        }

        // Only code 210 writes this, when it picks another list to open.
        String gid = "";
        // Code 113 comes back from pickCategory. It finds the category whose name matches the
        // picked one, the last match winning if names repeat, then fetches the selected item. The
        // callback runs later and reads targetCategoryGid only then, so the field must not change
        // in between; the callback clears both gids.
        if (command == 113) {
            for (Map.Entry<String, CategoryBackup> catEntry : shoppingListModel.categories.entrySet()) {
                CategoryBackup category = catEntry.getValue();
                if (category.name != null && category.name.equals(args.getString("name", ""))) {
                    targetCategoryGid = category.gid;
                }
            }

            final ItemRepo itemRepo = new ItemRepo(dbRef);
            itemRepo.getItem(this.selectedItemGid, new ItemListener() {
                @Override
                public void onItemChanged(Item item) {
                    // A null item means it was deleted between the pick and the fetch; the user is
                    // told instead of writing to a missing record.
                    if (item != null) {
                        item.category_gid = targetCategoryGid;
                        itemRepo.updateItem(item);
                    } else {
                        Toast.makeText(getContext(), getContext().getString(R.string.item_removed), Toast.LENGTH_LONG).show();
                    }
                    selectedItemGid = "";
                    targetCategoryGid = "";
                }
            });
        }

        // Code 500 carries a scanned barcode; it is handed to AskForProductName under "code_bar",
        // and ProductNameListener receives the answer.
        if (command == 500) {
            Bundle bundle = new Bundle();
            bundle.putString("code_bar", args.getString("barcode"));

            AskForProductName instance = new AskForProductName();
            instance.setArguments(bundle);
            instance.listener = new ProductNameListener(this);
            instance.show(getFragmentManager(), "AskForProductName");
        }

        // Code 18 puts a name into the item field; setText triggers the watcher, which refreshes
        // suggestions.
        if (command == 18) {
            newItemDescriptionEdit.setText(args.getString("itemname"));
            newItemDescriptionEdit.setSelection(newItemDescriptionEdit.length());
        }
        // Code 200 closes whatever overlay is open. For the dictionary panel the state returns to
        // 100 at once and DictionarySlideOutListener handles the end of the slide.
        if (command == 200 && formState == 121) {
            formState = 100;
            Animation animOut = AnimationUtils.loadAnimation(getContext(), R.anim.fragment_slide_out_right);
            animOut.setAnimationListener(new DictionarySlideOutListener(this));
            dictionaryPanel.startAnimation(animOut);
        }
        // Cancelling the captured-image form also deletes the photo file at imagePath, if one
        // exists.
        if (command == 200 && formState == 112) {
            closeImageForm();
            if (imagePath != null && imagePath.length() > 0) {
                File photoFile = new File(imagePath);
                if (photoFile.exists()) {
                    photoFile.delete();
                }
            }
        }
        if (command == 200 && formState == 107) {
            closeImageForm();
        }
        // Code 111 arrives after a photo was taken. The title and selection change, the state
        // becomes 112, and the image named by imageName is scaled to half its width and height,
        // re-encoded as JPEG at quality 40 and written over the same file. Example: a 4000 by 3000
        // photo is stored as 2000 by 1500. The rewritten file is then shown through FileProvider.
        if (command == 111) {
            Log.v("TraceCaptureImage", "Here....");
            backHandler.updateSelection(new int[]{1});
            backHandler.setValue(getString(R.string.addImag), false);
            backHandler.clearScreen();

            formState = 112;
            Animation animOut = AnimationUtils.loadAnimation(getContext(), ANIMATE_OPEN_FORM);

            imagePath = (String) args.get("imageName");
            File photoFile = new File(imagePath);
            Log.v("TraceCaptureImage", "Image size: " + photoFile.length() / 1024L + "kbits");

            Bitmap myBitmap = BitmapFactory.decodeFile(imagePath);
            myBitmap = Bitmap.createScaledBitmap(myBitmap, myBitmap.getWidth() / 2, myBitmap.getHeight() / 2, false);

            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            myBitmap.compress(Bitmap.CompressFormat.JPEG, 40, bytes);

            File destination = new File(imagePath);

            // Write errors are swallowed; the view then shows whatever is on disk at imagePath.
            try {
                destination.createNewFile();
                FileOutputStream fo = new FileOutputStream(destination);
                fo.write(bytes.toByteArray());
                fo.close();
            } catch (IOException e) {
            }

            photoFile = new File(imagePath);
            // The authority is the package name plus ".provider" and has to match the FileProvider
            // authority configured for the app, or getUriForFile throws. showItemImage builds the
            // same authority.
            itemImageView.setImageURI(FileProvider.getUriForFile(getContext(),
                    getContext().getApplicationContext().getPackageName() + ".provider", photoFile));
            Log.v("TraceCaptureImage", "New Image size: " + photoFile.length() / 1024L + "kbits");

            itemImageContent.setVisibility(View.VISIBLE);
            itemImageView.setVisibility(View.VISIBLE);

            overlayView.setVisibility(View.VISIBLE);
            editCategoryButton.setVisibility(View.GONE);
            backHandler.setEnabledState(false);
            // ImageCaptureAnimationListener receives the events of the opening animation started
            // below.
            animOut.setAnimationListener(new ImageCaptureAnimationListener(this));

            itemImageContent.startAnimation(animOut);
        }
        // Codes 101 and 104 both close the category form, clear its field and drop all three
        // selection gids.
        if (command == 200 && formState == 101) {
            closeCategoryForm();
            resetCategoryForm();

            selectedItemGid = "";
            selectedCategoryGid = "";
            targetCategoryGid = "";
        }
        if (command == 200 && formState == 104) {
            closeCategoryForm();
            resetCategoryForm();

            selectedItemGid = "";
            selectedCategoryGid = "";
            targetCategoryGid = "";
        }
        // closeItemForm already clears the item and category gids; the 103 branch also clears
        // targetCategoryGid.
        if (command == 200 && formState == 102) {
            closeItemForm();
            clearItemFields();
        }
        if (command == 200 && formState == 103) {
            closeItemForm();
            clearItemFields();

            selectedItemGid = "";
            selectedCategoryGid = "";
            targetCategoryGid = "";
        }

        // Codes 201, 202 and 210 are confirmation answers and act only when value is 1.
        if (command == 201 && args.getInt("value") == 1) {
            // Deleting a category also deletes each item cached under it in the model; items of
            // that category that are not in the model are not touched by this code.
            if (selectedCategoryGid != null && !selectedCategoryGid.equals("")) {
                CategoryRepo categoryRepo = new CategoryRepo(dbRef);
                ItemRepo itemRepo = new ItemRepo(dbRef);
                Category category = new Category();
                category.gid = selectedCategoryGid;

                categoryRepo.deleteCategory(category);

                CategoryBackup categoryModel = shoppingListModel.categories.get(selectedCategoryGid);
                if (categoryModel != null && categoryModel.items.size() > 0) {
                    for (Map.Entry<String, Item> entry : categoryModel.items.entrySet()) {
                        itemRepo.deleteItem(entry.getValue());
                    }
                }

                selectedItemGid = "";
                selectedCategoryGid = "";
            }
        }
        // Code 202 deletes the selected item; only its gid is filled in, which is all deleteItem
        // is given.
        if (command == 202 && args.getInt("value") == 1) {
            if (selectedItemGid != null && !selectedItemGid.equals("")) {
                Item item = new Item();
                item.gid = selectedItemGid;

                new ItemRepo(dbRef).deleteItem(item);

                selectedItemGid = "";
            }
        }
        // Code 210 deletes the whole current list: every category and item held in the model,
        // then, if the list has a gid, its list node, the owner's link to it and its user node. It
        // then picks another list from the application cache, stores it as recently opened and
        // reloads.
        if (command == 210 && args.getInt("value") == 1) {
            ShoppingListRepo shoppingListRepo = new ShoppingListRepo(dbRef);
            CategoryRepo categoryRepo = new CategoryRepo(dbRef);
            ItemRepo itemRepo = new ItemRepo(dbRef);

            ShoppingList list = shoppingListModel.toRecord();

            for (Map.Entry<String, CategoryBackup> catEntry : shoppingListModel.categories.entrySet()) {
                ArrayList<Item> items = new ArrayList<Item>();
                categoryRepo.deleteCategory(catEntry.getValue().toRecord());
                for (Map.Entry<String, Item> itemEntry : catEntry.getValue().items.entrySet()) {
                    itemRepo.deleteItem(itemEntry.getValue());
                }
            }

            GoShopperApplication application = (GoShopperApplication) getActivity().getApplicationContext();

            if (AppUtils.isNotEmpty(list.gid)) {
                shoppingListRepo.dbRef.child(
                        "/" + ShoppingListRepo.shoppingListsPath + "/" + list.gid).removeValue();
                shoppingListRepo.dbRef.child(
                        "/" + ShoppingListRepo.userShoppingListsPath + "/" + list.user_gid + "/" + list.gid).removeValue();
                shoppingListRepo.dbRef.child(
                        "/" + ShoppingListRepo.shoppingListUsersPath + "/" + list.gid).removeValue();
            }

            // The last cached list whose gid differs from the selected one wins; with no such list
            // gid stays "" and that empty value is stored.
            for (ShoppingList shopList : application.listCache.getShoppingLists()) {
                String listGid = shopList.gid;
                if (listGid != null && !listGid.equals(application.prefs.getSelectedListGid())) {
                    gid = shopList.gid;
                }
            }

            settings.setRecentlyOpened(gid);

            loadShoppingList();
        }

        if (command == 110) {
            // Code 110 is the unit dialog result. The position goes both into unitPosition and
            // into the button tag, because saveItem parses the tag; it is also persisted as the
            // default unit and the backup manager is notified.
            unitPosition = args.getInt("position");
            unitSpinner.setTag(Integer.valueOf(args.getInt("position")));
            unitSpinner.setText(args.getString("value"));

            settings.editor.putInt("pref_default_unit", unitPosition);
            settings.editor.commit();
            settings.backupManager.dataChanged();
        }

        // Code 122 fills the invitation text by replacing [name] with the user name and
        // [budget_name] with the list name.
        if (command == 122) {
            settings.getSelectedListGid();
            String ownerGid = settings.getUserGid();
            settings.getUserName();
            String message = getStringRes(R.string.invitation_message);
            message = message.replace("[name]", settings.getUserName());
            message = message.replace("[budget_name]", shoppingListModel.name);
        }

        // Code 134 is the color dialog result. The theme index becomes the last rainbowColors
        // position equal to the color; if none match the old index stays while selectedColor still
        // takes the new color. Example: a color equal to rainbowColors[3] gives index 3.
        if (command == 134) {
            int selectedColor = args.getInt("color");
            int count = 0;
            for (int colorItem : rainbowColors) {
                if (selectedColor == colorItem) {
                    selectedThemeIndex = count;
                }
                count++;
            }
            Log.v("SelectedCOlor", "Color: " + selectedThemeIndex);
            this.selectedColor = selectedColor;
            colorSelectedView.setColorFilter(selectedColor);
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater,
                             final ViewGroup container, final Bundle savedInstanceState) {
        // settings is created here and again further down; the second instance replaces this one.
        settings = new PrefsStore(getContext());
        rootView = inflater.inflate(
                R.layout.fragment_auto_shopping_orange, container, false);

        // rainbowColors is later indexed up to 8, with letterIndex % 9 and the fallback at 7, so
        // the array needs at least nine entries.
        unitNames = getContext().getResources().getStringArray(R.array.units_array);
        rainbowColors = getResources().getIntArray(R.array.rainbow);
        numberLocale = AppUtils.localeForCurrency(settings.getCurrency());
        // Read before onViewCreated creates the adapter, which is given this value.
        this.editMode = settings.preferences.getBoolean("pref_is_on_edit_mode", false);

        itemsRecycler = rootView.findViewById(R.id.shoppingListView);
        newCategoryLayout = rootView.findViewById(R.id.new_category);
        overlayView = rootView.findViewById(R.id.overlay);
        colorSelectedView = rootView.findViewById(R.id.color_selected);

        categoryDescriptionEdit = rootView.findViewById(R.id.category_description);
        scanBarcodeButton = rootView.findViewById(R.id.scan_barcode);
        speechButton = rootView.findViewById(R.id.speech_item);
        addItemButton = rootView.findViewById(R.id.button_add_item);
        addCategoryButton = rootView.findViewById(R.id.button_add_category);

        detailRemoveButton = rootView.findViewById(R.id.detail_remove);
        detailAddButton = rootView.findViewById(R.id.detail_add);
        speakScanLayout = rootView.findViewById(R.id.speak_scan);
        priceCountLayout = rootView.findViewById(R.id.price_count);

        newItemForm = rootView.findViewById(R.id.new_item_form);
        newItemDescriptionEdit = rootView.findViewById(R.id.new_item_description);
        clearSearchView = rootView.findViewById(R.id.ivClearSearch);

        quantityEdit = rootView.findViewById(R.id.new_item_quantity);
        unitSpinner = rootView.findViewById(R.id.spinner_unit);

        priceEdit = rootView.findViewById(R.id.new_item_price);

        itemImageContent = rootView.findViewById(R.id.item_image_content);
        itemImageView = rootView.findViewById(R.id.item_image_view);

        suggestionList = rootView.findViewById(R.id.auto_suggestion);

        dictionaryPanel = rootView.findViewById(R.id.dictionary);
        doneDictionaryButton = rootView.findViewById(R.id.doneDictionary);
        dictionaryItemsLayout = rootView.findViewById(R.id.dictionary_items);
        sortButton = rootView.findViewById(R.id.shortBy);

        recentsOnlySwitch = rootView.findViewById(R.id.recents_only);
        editCategoryButton = rootView.findViewById(R.id.editCategory);
        learnEditLayout = rootView.findViewById(R.id.learn_edit_list);
        closeEditModeButton = rootView.findViewById(R.id.close_edit_mode);
        dismissEditModeView = rootView.findViewById(R.id.dismiss_edit_mode);
        LinearLayout switchRegion = rootView.findViewById(R.id.switch_region);

        settings = new PrefsStore(getContext());
        dbRef = FirebaseDatabase.getInstance().getReference();

        // The edit-mode hint shows only when edit mode is off and the user has not yet dismissed
        // it for good.
        if (!editMode && !settings.isLearnedEditMode()) {
            learnEditLayout.setVisibility(View.VISIBLE);
        }

        // Clearing selectedCategoryGid before opening makes saveCategory add a new category rather
        // than update one.
        editCategoryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedCategoryGid = "";
                openNewCategory(ShoppingListFragment.this);
            }
        });

        // Both detail buttons store the preference and then set the three views by reading it
        // back, the same block resetItemForm uses, so the views always follow the stored value.
        detailAddButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                settings.setShowItemDetails(true);

                if (settings.showItemDetails()) {
                    detailRemoveButton.setVisibility(View.VISIBLE);
                    detailAddButton.setVisibility(View.GONE);
                    priceCountLayout.setVisibility(View.VISIBLE);
                } else {
                    detailRemoveButton.setVisibility(View.GONE);
                    detailAddButton.setVisibility(View.VISIBLE);
                    priceCountLayout.setVisibility(View.GONE);
                }
            }
        });

        detailRemoveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                settings.setShowItemDetails(false);

                if (settings.showItemDetails()) {
                    detailRemoveButton.setVisibility(View.VISIBLE);
                    detailAddButton.setVisibility(View.GONE);
                    priceCountLayout.setVisibility(View.VISIBLE);
                } else {
                    detailRemoveButton.setVisibility(View.GONE);
                    detailAddButton.setVisibility(View.VISIBLE);
                    priceCountLayout.setVisibility(View.GONE);
                }
            }
        });

        itemClickAnimator =
                (AnimatorSet) AnimatorInflater.loadAnimator(getContext(),
                        R.animator.property_alpha_animator);

        suggestionList.setHasFixedSize(true);

        // Suggestions are laid out in a vertical staggered grid of three columns.
        suggestionLayoutManager =
                new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        suggestionLayoutManager.assertNotInLayoutOrScroll(null);
        // Switch the gap strategy to moving items between spans and relayout
        if (StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS != suggestionLayoutManager.mGapStrategy) {
            suggestionLayoutManager.mGapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS;
            suggestionLayoutManager.requestLayout();
        }
        suggestionLayoutManager.scrollToPosition(0);
        suggestionList.setLayoutManager(suggestionLayoutManager);

        // Gaining focus shows the suggestion grid; losing it hides the grid and empties the
        // adapter's list. The category field uses the same rule.
        newItemDescriptionEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    suggestionList.setVisibility(View.VISIBLE);
                } else {
                    suggestionList.setVisibility(View.GONE);
                    suggestionAdapter.suggestions = new ArrayList<String>();
                    suggestionAdapter.notifyDataSetChanged();
                }
            }
        });

        clearSearchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                newItemDescriptionEdit.setText("");
            }
        });

        // Each edit with text replaces the suggestions with up to nine names from itemLookupMap
        // through filter. With empty text the previous suggestions are kept and the grid stays
        // visible.
        newItemDescriptionEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                searchSource = 1;
                if (s.toString().length() > 0) {
                    ArrayList<String> autoSuggestions = filter(itemLookupMap, s.toString());
                    suggestionAdapter.suggestions = autoSuggestions;
                    suggestionAdapter.notifyDataSetChanged();
                }

                suggestionList.setVisibility(View.VISIBLE);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
                speakScanLayout.setVisibility(View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text shows the speech and scan controls and hides add and clear; any text
                // reverses this, so the add button only appears once there is something to save.
                if (newItemDescriptionEdit.getText().toString().length() < 1) {
                    speakScanLayout.setVisibility(View.VISIBLE);
                    speechButton.setVisibility(View.VISIBLE);
                    scanBarcodeButton.setVisibility(View.VISIBLE);
                    addItemButton.setVisibility(View.GONE);
                    clearSearchView.setVisibility(View.GONE);
                } else {
                    speakScanLayout.setVisibility(View.GONE);
                    speechButton.setVisibility(View.GONE);
                    scanBarcodeButton.setVisibility(View.GONE);
                    addItemButton.setVisibility(View.VISIBLE);
                    clearSearchView.setVisibility(View.VISIBLE);
                }
            }
        });

        categoryDescriptionEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    suggestionList.setVisibility(View.VISIBLE);
                } else {
                    suggestionList.setVisibility(View.GONE);
                    suggestionAdapter.suggestions = new ArrayList<String>();
                    suggestionAdapter.notifyDataSetChanged();
                }
            }
        });

        // Each ticked name becomes a new item in selectedCategoryGid with quantity 1, unit 11,
        // price 0 and the current theme; the gid returned by addItem is stored and kept synced.
        // The back press then closes the dictionary panel.
        doneDictionaryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int index = 0; index < selectedItemNames.size(); index++) {
                    String description = selectedItemNames.get(index);

                    Item item = new Item();
                    ItemRepo itemRepo = new ItemRepo(dbRef);
                    item.category_gid = selectedCategoryGid;
                    item.shopping_list_gid = settings.getSelectedListGid();
                    item.user_gid = settings.getUserGid();
                    item.setName(description);
                    item.setQuantity(1.0);
                    item.setUnit(11);
                    item.setPrice(0.0);
                    item.setTheme(selectedThemeIndex);
                    item.setActive(1);

                    itemRepo.itemRef(item.gid = itemRepo.addItem(item)).keepSynced(true);
                }

                requireActivity().onBackPressed();
            }
        });

        // Same flow as the item watcher, but against categoryLookupMap and with searchSource 0.
        categoryDescriptionEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                searchSource = 0;
                if (s.toString().length() > 0) {
                    ArrayList<String> autoSuggestions = filter(categoryLookupMap, s.toString());
                    suggestionAdapter.suggestions = autoSuggestions;
                    suggestionAdapter.notifyDataSetChanged();
                }

                suggestionList.setVisibility(View.VISIBLE);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        colorSelectedView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                pickColor(ShoppingListFragment.this);
            }
        });

        // Anonymous users are sent to registration first, and a missing camera permission is
        // requested with code 3; only otherwise does startBarcodeScan run.
        scanBarcodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                if (FirebaseAuth.getInstance().getCurrentUser().isAnonymous()) {
                    Intent intent = new Intent(getActivity(), RegisterActivity.class);
                    startActivity(intent);
                    return;
                }
                if (!AppUtils.hasCameraPermission(getContext())) {
                    AppUtils.requestCameraPermission(getFragmentManager(), getContext(), 3);
                    return;
                }
                startBarcodeScan(ShoppingListFragment.this);
            }
        });

        speechButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                startSpeechRecognition(ShoppingListFragment.this);
            }
        });

        addItemButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                saveItem(view);
            }
        });

        addCategoryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                saveCategory(view);
            }
        });

        // The adapter starts with no suggestions; the text watchers replace its list later.
        suggestionAdapter = new SuggestionAdapter(getContext(), new ArrayList<String>());
        suggestionList.setAdapter(suggestionAdapter);
        SuggestionAdapter.host = this;

        // The picked unit comes back as command 110.
        unitSpinner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                Bundle args = new Bundle();

                DialogFragment pickDialog = new UnitPickerDialog();
                pickDialog.setArguments(args);
                pickDialog.show(getActivity().getFragmentManager(), "pickUnitDialog");
            }
        });

        // The dismissal is kept both in local settings and in the user's stored settings.
        closeEditModeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                learnEditLayout.setVisibility(View.GONE);
                settings.setLearnedEditMode(true);

                new UserRepo(dbRef).updateSetting(settings.getUserGid(), "prefLearnedEditMode", Boolean.TRUE);
            }
        });

        dismissEditModeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                learnEditLayout.setVisibility(View.GONE);
            }
        });

        this.checkedDrawable = getDrawableCompat(R.drawable.ic_lens_black_24dp);
        this.uncheckedDrawable = getDrawableCompat(R.drawable.ic_panorama_fish_eye_white_24dp);
        // setOnClickListener replaces the listener set on the same view above; both open
        // pickColor.
        colorSelectedView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                pickColor(ShoppingListFragment.this);
            }
        });
        // Each child of the dictionary layout carries a tag such as "R_3"; its first character is
        // the source. With the switch on only "R" rows stay visible. The loop stops at the first
        // index with no child.
        recentsOnlySwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
                for (int index = 0; dictionaryItemsLayout.getChildAt(index) != null; index++) {
                    LinearLayout layout = (LinearLayout) dictionaryItemsLayout.getChildAt(index);
                    String tag = layout.getTag().toString().substring(0, 1);

                    if (recentsOnlySwitch.isChecked() && !tag.equals("R")) {
                        layout.setVisibility(View.GONE);
                    } else {
                        layout.setVisibility(View.VISIBLE);
                    }
                }

                // Turning the switch off rebuilds every row, using the sort button's label as the
                // direction, which also clears ticked names.
                if (!recentsOnlySwitch.isChecked()) {
                    sortDictionary(sortButton.getText().toString());
                }
            }
        });

        switchRegion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
            }
        });

        FirebaseAnalytics.getInstance(getActivity());

        Log.v("TraceListLoad", "onCreateView...");

        return rootView;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        Log.v("TraceOne", "new category ");

        // Entering edit mode also counts as having learned it, so the hint is hidden and stored as
        // learned.
        if (id == R.id.action_start_edit) {
            learnEditLayout.setVisibility(View.GONE);
            settings.setLearnedEditMode(true);
            new UserRepo(dbRef).updateSetting(settings.getUserGid(), "prefLearnedEditMode", Boolean.TRUE);

            editMode = true;
            settings.setEditMode(true);
            if (editMode) {
                backHandler.updateSelection(new int[]{SHOPPING_LIST_FRAGMENT_EDIT});
            } else {
                backHandler.updateSelection(new int[]{SHOPPING_LIST_FRAGMENT});
            }

            listAdapter.setEditMode(editMode);
            refreshList();
        }
        if (id == R.id.action_done_edit) {
            editMode = false;
            settings.setEditMode(false);
            if (editMode) {
                backHandler.updateSelection(new int[]{SHOPPING_LIST_FRAGMENT_EDIT});
            } else {
                backHandler.updateSelection(new int[]{SHOPPING_LIST_FRAGMENT});
            }

            listAdapter.setEditMode(editMode);
            refreshList();
        }

        // Done only saves a picture while the captured-image form is open; ItemPictureSaveCallback
        // receives the fetched item.
        if (id == R.id.action_done && formState == 112) {
            ItemRepo itemRepo = new ItemRepo(dbRef);
            itemRepo.getItem(selectedItemGid, new ItemPictureSaveCallback(this, itemRepo));
        }

        // Delete hands the fetched item to ItemPictureResetCallback and closes the form at once,
        // without waiting for the fetch.
        if (id == R.id.action_delete) {
            ItemRepo itemRepo = new ItemRepo(dbRef);
            itemRepo.getItem(selectedItemGid, new ItemPictureResetCallback(this, itemRepo));

            backHandler.closeForm();
        }

        if (id == R.id.action_shopping_mode) {
            backHandler.setPosition(1001);
        }

        // Always returns false, so Android keeps offering the menu event to other handlers.
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();

        // After 450 ms the list is loaded again and the bundled raw resource is read as UTF-8 in
        // 1024-character chunks, parsed into categoryTemplates and turned into lookup maps. Any
        // exception in this block is dropped, leaving categoryTemplates unchanged.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadShoppingList();

                String json = null;
                try {
                    InputStream is = getResources().openRawResource(R.raw.gorcery);
                    Writer writer = new StringWriter();
                    char[] buffer = new char[1024];

                    try {
                        Reader reader = new BufferedReader(
                                new InputStreamReader(is, "UTF-8"));
                        int n;
                        while ((n = reader.read(buffer)) != -1) {
                            writer.write(buffer, 0, n);
                        }
                        is.close();
                        json = writer.toString();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    categoryTemplates = parseCategories(json);
                    loadSuggestions();
                } catch (Exception ex) {
                }
            }
        }, 450L);
    }

    @Override
    public void onStart() {
        // onStart loads the list here, and the delayed task in onResume loads it again, so a
        // normal start loads twice.
        super.onStart();
        backHandler.showFragment(this);
        loadShoppingList();
    }

    @Override
    public void onStop() {
        // Listeners are detached while the fragment is stopped; pullData attaches new ones on the
        // next load.
        super.onStop();
        Log.v("TraceListLoad", "onStop...");
        updateListeners();
    }

    public final void loadSuggestions() {

        // The maps are rebuilt from scratch. Bundled names go in first with a "D" prefix; the
        // asynchronous reads below later overwrite entries with the same key, so a stored item
        // that matches a bundled name shows as "R".
        this.recentLookupMap = new HashMap<String, String>();
        this.itemLookupMap = new HashMap<String, String>();
        this.categoryLookupMap = new HashMap<String, String>();

        for (TagGroupBackup tagGroup : categoryTemplates) {
            categoryLookupMap.put(AppUtils.toSearchKey(normalize(tagGroup.name).trim()), tagGroup.name);
            for (String itemName : tagGroup.items) {
                recentLookupMap.put(AppUtils.toSearchKey(normalize(itemName).trim()), "D" + itemName.trim());
                itemLookupMap.put(AppUtils.toSearchKey(normalize(itemName).trim()), itemName);
            }
        }

        ItemRepo itemRepo = new ItemRepo(dbRef);
        CategoryRepo categoryRepo = new CategoryRepo(dbRef);

        String userGid = settings.getUserGid();
        // The dictionary is drawn only when this item callback fires, always in ascending order,
        // and the sort button only gets its listener here.
        ItemListListener groupsListener = new ItemListListener() {
            @Override
            public void onItemsChanged(ArrayList<Item> data) {
                for (Item itemRecord : data) {
                    recentLookupMap.put(AppUtils.toSearchKey(normalize(itemRecord.getName()).trim()),
                            "R" + itemRecord.getName().trim());
                    itemLookupMap.put(AppUtils.toSearchKey(normalize(itemRecord.getName()).trim()),
                            itemRecord.getName().trim());
                }

                sortButton.setOnClickListener(new SortMenuClickListener(ShoppingListFragment.this));

                sortDictionary("Ascending");
            }
        };

        ArrayList<Item> items = new ArrayList<Item>();
        // A one-time read of all items whose user_gid equals the current user.
        AppUtils.childEquals(new StringBuilder("/"), ItemRepo.itemsPath, itemRepo.dbRef, "user_gid", userGid)
                .addListenerForSingleValueEvent(new ItemListCallback(itemRepo, items, groupsListener));

        userGid = settings.getUserGid();
        CategoryListListener categoryNamesListener = new CategoryListListener() {
            @Override
            public void onCategoriesChanged(ArrayList<Category> data) {
                // Stored category names are added to, or overwrite entries in, the category
                // lookup.
                for (Category categoryRecord : data) {
                    categoryLookupMap.put(AppUtils.toSearchKey(normalize(categoryRecord.getName()).trim()),
                            categoryRecord.getName());
                }
            }
        };
        ArrayList<Category> categories = new ArrayList<Category>();
        AppUtils.childEquals(new StringBuilder("/"), CategoryRepo.categoriesPath, categoryRepo.dbRef, "user_gid", userGid)
                .addListenerForSingleValueEvent(new CategoryListCallback(categoryRepo, categories, categoryNamesListener));
    }

    /**
     * Rebuilds the dictionary rows in the given order ("Ascending" or descending).
     */
    public final void sortDictionary(String direction) {

        Context context = getContext();
        // Dark mode comes from the "iSaveMoney" preferences and defaults to true; it picks white
        // rather than black for labels and dividers.
        SharedPreferences sharedPreferences = context.getSharedPreferences("iSaveMoney", 0);
        boolean darkMode = sharedPreferences.getBoolean("pre_dark_mode", true);

        selectedItemNames.clear();

        // The TreeMap orders rows by search key. For a descending direction each entry is inserted
        // at the head of a list, which reverses the order. Example: keys apple, bread, milk are
        // shown as milk, bread, apple.
        TreeMap<String, String> sorted = new TreeMap<String, String>(recentLookupMap);

        dictionaryItemsLayout.removeAllViews();

        int marginBottom = (int) getResources().getDimension(R.dimen.padding_16);
        int padding = (int) getResources().getDimension(R.dimen.padding_8);

        Iterator<Map.Entry<String, String>> iter = sorted.entrySet().iterator();
        if (!direction.equalsIgnoreCase("Ascending")) {
            ArrayList<Map.Entry<String, String>> itemList = new ArrayList<Map.Entry<String, String>>();
            while (iter.hasNext()) {
                itemList.add(0, iter.next());
            }
            iter = itemList.iterator();
        }

        int rowCount = 0;
        while (iter.hasNext()) {
            Map.Entry<String, String> entry = iter.next();

            // Drops the one-letter "D" or "R" prefix to get the display name.
            String lookupValue = entry.getValue().substring(1);

            // rowColor defaults to rainbowColors[7]. A first letter at positions 1 to 25 of
            // alphabet gives position % 9; "q" at 0 and non-letters keep the default. Example: "e"
            // is at 2 and gives index 2, "a" at 10 gives 1, "m" at 25 gives 7.
            int rowColor = rainbowColors[7];

            if (lookupValue.length() > 0) {
                String firstLetter = normalize(AppUtils.toSearchKey(lookupValue.trim().substring(0, 1)));
                int letterIndex = alphabet.indexOf(firstLetter);

                if (letterIndex > 0) {
                    rowColor = rainbowColors[letterIndex % 9];
                }
            }
            // Container and row both get the source letter plus "_" plus the row number; the
            // recents switch reads the first character.
            String tag = entry.getValue().substring(0, 1);
            LinearLayout container = new LinearLayout(getContext());
            container.setOrientation(LinearLayout.VERTICAL);
            LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lparams.setMargins(10, marginBottom, 10, marginBottom);
            // This call overrides the previous one, leaving no side margins and marginBottom
            // below.
            lparams.setMargins(0, 0, 0, marginBottom);
            container.setLayoutParams(lparams);
            container.setTag(tag + "_" + rowCount);

            LinearLayout layout = new LinearLayout(getContext());
            layout.setOrientation(LinearLayout.HORIZONTAL);
            lparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lparams.setMargins(0, 0, 0, 16);
            layout.setLayoutParams(lparams);
            layout.setPadding(0, 10, 0, 10);
            layout.setTag(tag + "_" + rowCount);

            // Rows are created hidden when the recents switch is on and the row is not a stored
            // item.
            if (recentsOnlySwitch.isChecked() && !tag.equals("R")) {
                layout.setVisibility(View.GONE);
            } else {
                layout.setVisibility(View.VISIBLE);
            }

            ImageView image = new ImageView(getContext());
            lparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lparams.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
            image.setLayoutParams(lparams);
            image.setTag(Integer.valueOf(rowCount));
            image.setPadding(padding, 0, 0, padding);
            image.setImageDrawable(uncheckedDrawable);
            image.setColorFilter(ContextCompat.getColor(getContext(), R.color.col_blue));
            // The second setTag overwrites the row number; the image tag now holds the tick state,
            // 0 for unticked and 1 for ticked, which the click handler toggles.
            image.setTag(Integer.valueOf(0));
            layout.addView(image);

            TextView label = new TextView(getContext());
            String itemText = lookupValue;
            // Names longer than one character become capitalised. Example: "bREAD" shows as
            // "Bread"; a one-letter name is left as is.
            if (itemText.length() > 1) {
                itemText = itemText.substring(0, 1).toUpperCase() + itemText.substring(1).toLowerCase();
            }
            label.setText(itemText);
            label.setTypeface(this.shopperApp.getTypeface(fontFileNames[1]));
            label.setTextColor(ContextCompat.getColor(requireContext(), darkMode ? R.color.white : R.color.black));

            lparams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
            lparams.weight = 1.0F;
            label.setLayoutParams(lparams);
            label.setPadding(10, 10, 0, 10);
            layout.addView(label);
            label.setTag(Integer.valueOf(0));
            container.addView(layout);

            TextView divider = new TextView(getContext());
            lparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
            lparams.setMargins(20, 0, 20, 0);
            divider.setLayoutParams(lparams);
            divider.setBackgroundColor(ContextCompat.getColor(requireContext(), darkMode ? R.color.white : R.color.black));
            container.addView(divider);

            // A click plays the shared animator on the row, toggles the tick image and adds or
            // removes the label text in selectedItemNames. Items are therefore created from the
            // capitalised label, e.g. "Bread" for "bread", and remove drops only the first equal
            // entry.
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    itemClickAnimator.setTarget(v);
                    itemClickAnimator.start();

                    LinearLayout row = (LinearLayout) v;
                    ImageView image = (ImageView) row.getChildAt(0);
                    String description = ((TextView) row.getChildAt(1)).getText().toString();

                    if (Integer.parseInt(image.getTag().toString()) == 0) {
                        image.setImageDrawable(checkedDrawable);
                        image.setTag(Integer.valueOf(1));
                        selectedItemNames.add(description);
                    } else {
                        image.setImageDrawable(uncheckedDrawable);
                        image.setTag(Integer.valueOf(0));
                        selectedItemNames.remove(description);
                    }
                }
            });

            rowCount++;

            dictionaryItemsLayout.addView(container);
        }
    }

    public void loadShoppingList() {

        Log.v("TraceListLoad", "loadShoppingList...");

        // Redraws from the current model first, so cached content shows before the fetch returns.
        refreshList();

        // With a selected gid the list is fetched. The callback marks the list touched, keeps it
        // in currentList, sets the title and selection unless a captured photo is on screen,
        // copies it into the model, attaches listeners and refreshes the menu. A null list leaves
        // everything as it was.
        String selectedGid = settings.getSelectedListGid();
        if (selectedGid != null && !selectedGid.equals("")) {

            final ShoppingListRepo shoppingListRepo = new ShoppingListRepo(dbRef);
            Log.v("TraceOne", "Selected: " + selectedGid);
            shoppingListRepo.getShoppingList(selectedGid, new ShoppingListListener() {
                @Override
                public void onShoppingListChanged(ShoppingList list) {
                    if (list != null) {

                        shoppingListRepo.touchShoppingList(list.gid, settings.getUserGid());

                        currentList = list;

                        if (formState != 112) {
                            backHandler.setValue(list.getName(), true);
                            if (editMode) {
                                backHandler.updateSelection(new int[]{SHOPPING_LIST_FRAGMENT_EDIT});
                            } else {
                                backHandler.updateSelection(new int[]{SHOPPING_LIST_FRAGMENT});
                            }
                        }

                        shoppingListModel.fromRecord(currentList);

                        pullData();
                        backHandler.refreshMenu();
                    }
                }
            });
            return;
        }

        // No shopping list selected: create one
        ShoppingList list = new ShoppingList();
        list.setName(getStringRes(R.string.sample_shopping_list));

        ShoppingListRepo shoppingListRepo = new ShoppingListRepo(dbRef);

        // last_opened is stored in seconds since the epoch.
        list.last_opened = (int) (Calendar.getInstance().getTimeInMillis() / 1000L);
        list.setActive(1);
        list.user_gid = settings.getUserGid();

        // keepSynced is called on the returned gid before the null check below.
        String gid = shoppingListRepo.addShoppingList(list);

        shoppingListRepo.shoppingListRef(gid).keepSynced(true);

        if (gid != null) {

            list.gid = gid;
            // The new gid is stored as recently opened before the rest of the setup runs.
            settings.editor.putString("recently_opened", gid);
            settings.editor.commit();
            Log.v("TraceOne", "List gid: " + gid);

            CategoryRepo categoryRepo = new CategoryRepo(dbRef);
            ItemRepo itemRepo = new ItemRepo(dbRef);

            if (settings.preferences.getBoolean("pref_first_shopping_list", true)) {
                // First list ever: fill it from the bundled sample list
                settings.editor.putBoolean("pref_first_shopping_list", false);
                settings.editor.commit();
                settings.backupManager.dataChanged();

                String json = null;

                InputStream is = getResources().openRawResource(R.raw.sample_list);
                Writer writer = new StringWriter();
                char[] buffer = new char[1024];

                try {
                    Reader reader = new BufferedReader(
                            new InputStreamReader(is, "UTF-8"));
                    int n;
                    while ((n = reader.read(buffer)) != -1) {
                        writer.write(buffer, 0, n);
                    }
                    is.close();
                    json = writer.toString();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                ArrayList<TagGroupBackup> templates = parseCategories(json);

                // Categories alternate theme 2 and 3 by position, rang is their position, and each
                // item copies its category's theme with quantity 1, unit 11 and price 0. Example:
                // the third category (count 2) gets theme 2 and rang 2.
                int count = 0;
                for (TagGroupBackup tagGroup : templates) {

                    int theme;

                    if (count % 2 == 0) {
                        theme = 2;
                    } else {
                        theme = 3;
                    }

                    Category category = new Category();

                    category.setName(tagGroup.name);
                    category.setTheme(theme);
                    category.setActive(1);
                    category.rang = count;
                    category.setActive(1);
                    category.user_gid = settings.getUserGid();
                    category.shopping_list_gid = settings.getSelectedListGid();

                    String categoryGid = categoryRepo.addCategory(category);
                    categoryRepo.categoryRef(categoryGid).keepSynced(true);

                    for (String itemName : tagGroup.items) {
                        Item item = new Item();

                        item.category_gid = categoryGid;
                        item.shopping_list_gid = settings.getSelectedListGid();
                        item.user_gid = settings.getUserGid();
                        item.setName(itemName);
                        item.setQuantity(1.0);
                        item.setUnit(11);
                        item.setPrice(0.0);
                        item.setTheme(theme);
                        item.setActive(1);

                        itemRepo.itemRef(item.gid = itemRepo.addItem(item)).keepSynced(true);
                    }
                    count++;
                }
            } else {
                // Start with an uncategorised category
                Category category = new Category();

                // The single starting category uses theme 4 and rang 0.
                category.setName(getString(R.string.uncategorised));
                category.setTheme(4);
                category.setActive(1);
                category.rang = 0;
                category.setActive(1);
                category.user_gid = settings.getUserGid();
                category.shopping_list_gid = settings.getSelectedListGid();

                categoryRepo.categoryRef(categoryRepo.addCategory(category)).keepSynced(true);
            }
        }

        // FragmentRefresher runs after 500 ms; meanwhile the model is cleared and this method
        // calls itself to run the load again.
        new Handler().postDelayed(new FragmentRefresher(this), 500L);
        shoppingListModel.categories = new HashMap<String, CategoryBackup>();
        loadShoppingList();
    }

    public void refreshList() {

        // Publishes the current model to the application before building rows from it.
        GoShopperApplication app = (GoShopperApplication) getActivity().getApplicationContext();
        app.currentListModel = shoppingListModel;

        ArrayList<ItemBackup> list = new ArrayList<ItemBackup>();

        HashMap<String, CategoryBackup> categories = shoppingListModel.categories;

        // Categories are ordered by EntryTotalComparator. For each one the rows are: a header
        // (theme 1), its unbought items sorted by name, a divider (theme 6) plus the bought items
        // if there are any, an add row (theme 3) in edit mode, and an end row (theme 5).
        ArrayList<Map.Entry<String, CategoryBackup>> entries =
                new ArrayList<Map.Entry<String, CategoryBackup>>(categories.entrySet());
        Collections.sort(entries, new EntryTotalComparator());

        double totalPrice = 0;
        int totalItems = 0;
        double crossedPrice = 0;
        int crossedItems = 0;

        for (Map.Entry<String, CategoryBackup> entry : entries) {
            ItemBackup item = new ItemBackup();
            CategoryBackup categoryBackup = entry.getValue();

            // The header reuses ItemBackup fields: name holds the category gid, comment its name,
            // remind its theme and, further down, tax the category total.
            item.name = categoryBackup.gid;
            item.theme = 1;
            item.comment = categoryBackup.name;
            item.remind = categoryBackup.theme;
            HashMap<String, Item> items = categoryBackup.items;
            double categoryPrice = 0;
            ArrayList<ItemBackup> itemSublist = new ArrayList<ItemBackup>();
            for (Map.Entry<String, Item> itemEntry : items.entrySet()) {
                Item itemRecord = itemEntry.getValue();
                ItemBackup itemBackup = new ItemBackup();
                if (itemRecord.getBought() != 1) {
                    // Item rows reuse fields the same way: name is the gid, comment the name,
                    // total the quantity, active the unit, tax the price, rang the bought flag and
                    // userGid the picture.
                    itemBackup.name = itemRecord.gid;
                    itemBackup.theme = 2;
                    itemBackup.comment = itemRecord.getName();
                    itemBackup.total = itemRecord.getQuantity();
                    itemBackup.active = itemRecord.getUnit();
                    itemBackup.tax = itemRecord.getPrice();
                    itemBackup.rang = itemRecord.getBought();
                    itemBackup.userGid = itemRecord.getPicture();
                    itemBackup.remind = categoryBackup.theme;
                    itemSublist.add(itemBackup);
                    // Each item adds quantity times price to the list and category totals.
                    // Example: 2 at 1.50 adds 3.00 to both.
                    totalPrice = totalPrice + (itemRecord.getQuantity() * itemRecord.getPrice());
                    categoryPrice = categoryPrice + (itemRecord.getQuantity() * itemRecord.getPrice());
                    totalItems++;
                }
            }

            Collections.sort(itemSublist, settings.isSortAscending() ? new ItemNameComparator() : new ItemNameDescComparator());

            ArrayList<ItemBackup> itemSublistBought = new ArrayList<ItemBackup>();

            for (Map.Entry<String, Item> itemEntry : items.entrySet()) {
                Item itemRecord = itemEntry.getValue();
                if (itemRecord.getBought() == 1) {
                    ItemBackup itemBackup = new ItemBackup();
                    itemBackup.name = itemRecord.gid;
                    itemBackup.theme = 2;
                    itemBackup.comment = itemRecord.getName();
                    itemBackup.total = itemRecord.getQuantity();
                    itemBackup.active = itemRecord.getUnit();
                    itemBackup.tax = itemRecord.getPrice();
                    itemBackup.rang = itemRecord.getBought();
                    itemBackup.userGid = itemRecord.getPicture();
                    itemBackup.remind = categoryBackup.theme;
                    itemSublistBought.add(itemBackup);
                    // Bought items count toward the overall totals as well as the crossed ones.
                    // Example: one unbought item at 2 × 1.50 and one bought at 1 × 4.00 give 2
                    // items and 7.00 overall, with 1 item and 4.00 crossed.
                    totalPrice = totalPrice + (itemRecord.getQuantity() * itemRecord.getPrice());
                    categoryPrice = categoryPrice + (itemRecord.getQuantity() * itemRecord.getPrice());
                    totalItems++;
                    crossedPrice = crossedPrice + (itemRecord.getQuantity() * itemRecord.getPrice());
                    crossedItems++;
                }
            }

            Collections.sort(itemSublistBought, settings.isSortAscending() ? new ItemNameComparator() : new ItemNameDescComparator());

            item.tax = categoryPrice;

            list.add(item);
            list.addAll(itemSublist);

            if (itemSublistBought.size() > 0) {
                ItemBackup boughtDivider = new ItemBackup();
                boughtDivider.theme = 6;
                list.add(boughtDivider);
                list.addAll(itemSublistBought);
            }

            if (editMode) {
                ItemBackup addItem = new ItemBackup();
                addItem.name = categoryBackup.gid;
                addItem.remind = categoryBackup.theme;
                addItem.theme = 3;
                list.add(addItem);
            }

            ItemBackup endItem = new ItemBackup();
            endItem.theme = 5;
            list.add(endItem);
        }

        // The category edit button shows only in edit mode while neither the item form nor the
        // image overlay is visible.
        if (editMode && newItemForm.getVisibility() == View.GONE && itemImageContent.getVisibility() == View.GONE) {
            editCategoryButton.setVisibility(View.VISIBLE);
            backHandler.setEnabledState(true);
        } else {
            editCategoryButton.setVisibility(View.GONE);
            backHandler.setEnabledState(false);
        }

        String summaryText = Integer.toString(totalItems) + " Items- " + AppUtils.formatPrice(totalPrice, numberLocale);
        String crossedText = " (" + Integer.toString(crossedItems) + " Items crossed- "
                + AppUtils.formatPrice(crossedPrice, numberLocale) + ")";
        backHandler.showMessage(summaryText, crossedText);

        // The final enabled state depends only on whether the item form and image overlay are
        // hidden, whatever the edit mode.
        backHandler.setEnabledState(newItemForm.getVisibility() == View.GONE && itemImageContent.getVisibility() == View.GONE);

        // The adapter's list is replaced as a whole and fully redrawn.
        listAdapter.items = list;
        listAdapter.notifyDataSetChanged();
    }

    /**
     * Detaches the category listener and each item listener, pairing itemQueries and itemListeners
     * by index. Neither list is cleared, so entries stay for later calls.
     */
    public void updateListeners() {
        if (categoriesQuery != null) {
            categoriesQuery.removeEventListener(categoriesListener);
        }
        int count = 0;
        for (Query listener : itemQueries) {
            if (listener != null) {
                listener.removeEventListener(itemListeners.get(count));
            }
            count++;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        setHasOptionsMenu(true);

        new ArrayList<ItemBackup>();
        // The model is replaced after onCreateView, where settings was already created.
        shoppingListModel = new ShoppingListBackup();

        selectedThemeIndex = 4;
        formState = 100;

        selectedColor = ContextCompat.getColor(getContext(), R.color.blue_grey);

        // Tapping the overlay closes only the dictionary panel; other forms ignore the tap.
        overlayView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.v("Overlay", "Tap...");
                if (formState == 121) {
                    backHandler.closeForm();
                }
            }
        });

        int itemsAdded = settings.getNumberOfItems();
        // The feedback dialog appears once 20 or more items have been added (saveItem counts them)
        // and feedback has not been asked yet.
        if (itemsAdded >= 20 && !settings.isAskedFeedback()) {
            DialogFragment dialog = new AskFeedbackDialog();
            dialog.setArguments(null);
            dialog.show(getActivity().getFragmentManager(), "AskFeedBack");
        }

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ShoppingListFragment.this.backHandler.enableNavigation(true);
            }
        }, 2L);

        this.shopperApp = (GoShopperApplication) getContext().getApplicationContext();

        RecyclerView recyclerView = itemsRecycler;
        ArrayList<ItemBackup> listData = new ArrayList<>();
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(listAdapter = new ShoppingListAdapter(listData, getContext()));
        listAdapter.setEditMode(editMode);

        // Swipes go through ShoppingListSwipeCallback, which locates rows with ViewPositionHelper.
        // The swipe listener also supplies a scroll listener, and taps go to
        // ShoppingListItemListener.
        SwipeTouchListener swipeTouchListener = new SwipeTouchListener<>(
                new ViewPositionHelper(recyclerView),
                new ShoppingListSwipeCallback(this));
        recyclerView.setOnTouchListener(swipeTouchListener);
        recyclerView.addOnScrollListener((RecyclerView.OnScrollListener) swipeTouchListener.createScrollListener());

        RecyclerItemClickListener listener = new RecyclerItemClickListener(getActivity(), new ShoppingListItemListener(this));
        recyclerView.addOnItemTouchListener(listener);

        Log.v("TraceListLoad", "onViewCreated...");

        // The first-use time is saved only while the preference is still 0, in milliseconds, both
        // locally and in the user's stored settings.
        if (settings.preferences.getLong("pref_first_time_used", 0L) == 0L) {
            settings.editor.putLong("pref_first_time_used", Calendar.getInstance().getTimeInMillis());
            settings.editor.commit();
            settings.backupManager.dataChanged();
            new UserRepo(dbRef).updateSetting(settings.getUserGid(), "prefFirstTimeUsed",
                    Calendar.getInstance().getTimeInMillis());
        }

        Calendar.getInstance().set(Calendar.DAY_OF_MONTH, -7);
    }

    private void pullData() {

        Log.v("CompareMenu", "pullData()");

        // Old listeners are detached before a new one is attached, so repeated loads do not stack
        // listeners.
        updateListeners();

        CategoryRepo categoryRepo = new CategoryRepo(dbRef);
        // Listen for changes of the categories of the current list
        if (currentList != null) {
            String listGid = currentList.gid;
            categoriesQuery = AppUtils.childEquals(new StringBuilder("/"), CategoryRepo.categoriesPath,
                    categoryRepo.dbRef, "shopping_list_gid", listGid);
            categoriesListener = new CategoryChildListener(this);
            categoriesQuery.addChildEventListener(categoriesListener);
        }
    }

    public final void moveCategory(String targetName, boolean before) {

        // Renumbers the rang of every cached category and writes them all in one multi-path
        // update. The selected category lands just before or after the named one.
        Log.v("TraceOrder", "Move at " + targetName + " to move: " + selectedCategoryGid);
        HashMap<String, CategoryBackup> sortedCategories = new HashMap<String, CategoryBackup>();

        CategoryBackup fromCategory = shoppingListModel.categories.get(selectedCategoryGid);
        // An unknown selected gid exits without changes.
        if (fromCategory == null) return;

        Map<String, Object> reorderedCategories = new HashMap<String, Object>();
        int count = 0;
        // Ranks are renumbered from 0 in the current rank order. The target shares two
        // consecutive ranks with the moved category, which keeps them when visited later.
        ArrayList<Map.Entry<String, CategoryBackup>> entries =
                new ArrayList<Map.Entry<String, CategoryBackup>>(shoppingListModel.categories.entrySet());
        // Example with A, B, C at ranks 0, 1, 2, moving C before A: at A, C gets 0 and A gets 1,
        // then count reaches 2; B gets 2; C is skipped because it is already placed. The result is
        // C, A, B.
        Collections.sort(entries, new EntryTotalComparator());
        for (Map.Entry<String, CategoryBackup> catEntry : entries) {
            CategoryBackup model = catEntry.getValue();
            // A target name equal to the moved category's own name is treated as an ordinary
            // category, so moving onto itself only renumbers.
            if (model.name != null && model.name.equals(targetName) && !fromCategory.name.equals(model.name)) {
                Log.v("TraceOrder", "--*********Lock move*****--");
                if (before) {
                    fromCategory.rang = count;
                    sortedCategories.put(fromCategory.gid, fromCategory);
                    Category categoryRecord = fromCategory.toRecord();
                    Map<String, Object> value = categoryRecord.toMap();
                    long now = System.currentTimeMillis() / 1000L;
                    value.put("last_update", now);
                    reorderedCategories.put("/" + CategoryRepo.categoriesPath + "/" + categoryRecord.gid, value);
                    count++;

                    model.rang = count;
                    sortedCategories.put(model.gid, model);
                    categoryRecord = model.toRecord();
                    value = categoryRecord.toMap();
                    value.put("last_update", now);
                    reorderedCategories.put("/" + CategoryRepo.categoriesPath + "/" + categoryRecord.gid, value);
                } else {
                    model.rang = count;
                    sortedCategories.put(model.gid, model);
                    Category categoryRecord = model.toRecord();
                    Map<String, Object> value = categoryRecord.toMap();
                    long now = System.currentTimeMillis() / 1000L;
                    value.put("last_update", now);
                    reorderedCategories.put("/" + CategoryRepo.categoriesPath + "/" + categoryRecord.gid, value);
                    count++;

                    fromCategory.rang = count;
                    sortedCategories.put(fromCategory.gid, fromCategory);
                    categoryRecord = fromCategory.toRecord();
                    value = categoryRecord.toMap();
                    value.put("last_update", now);
                    reorderedCategories.put("/" + CategoryRepo.categoriesPath + "/" + categoryRecord.gid, value);
                }
            } else if (!sortedCategories.containsKey(model.gid)) {
                model.rang = count;
                sortedCategories.put(model.gid, model);
                Category categoryRecord = model.toRecord();
                Map<String, Object> value = categoryRecord.toMap();
                value.put("last_update", System.currentTimeMillis() / 1000L);
                reorderedCategories.put("/" + CategoryRepo.categoriesPath + "/" + categoryRecord.gid, value);
            }
            count++;
        }

        // Every cached category is put into the new map in one branch or another, so none is lost;
        // their order is carried by rang alone.
        shoppingListModel.categories = sortedCategories;

        CategoryRepo categoryRepo = new CategoryRepo(dbRef);
        if (reorderedCategories.size() > 0) {
            // Each record is written as a map with last_update in seconds; the update is skipped
            // when there is nothing to write.
            categoryRepo.dbRef.updateChildren(reorderedCategories);
        }
        refreshList();

        selectedCategoryGid = "";
    }

    public final void closeItemForm() {
        Log.v("TraceOne", "new category 1");
        // Relies on currentList being loaded, since the title is restored from its name;
        // closeCategoryForm and closeImageForm do the same.
        backHandler.setValue(currentList.getName(), true);
        if (editMode) {
            backHandler.updateSelection(new int[]{SHOPPING_LIST_FRAGMENT_EDIT});
        } else {
            backHandler.updateSelection(new int[]{SHOPPING_LIST_FRAGMENT});
        }

        ((InputMethodManager) getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(newItemForm.getWindowToken(), 0);

        // Hides the form and overlay, shows the edit button, resets the state to 100, and clears
        // the suggestions and both selection gids.
        newItemForm.setVisibility(View.GONE);
        if (newItemForm.getVisibility() == View.GONE) {
            editCategoryButton.setVisibility(View.VISIBLE);
            backHandler.setEnabledState(true);
        }
        overlayView.setVisibility(View.GONE);

        formState = 100;
        hideKeyboard();
        suggestionList.setVisibility(View.GONE);
        suggestionAdapter.suggestions = new ArrayList<String>();
        suggestionAdapter.notifyDataSetChanged();

        selectedItemGid = "";
        selectedCategoryGid = "";
    }

    public final void closeCategoryForm() {
        Log.v("TraceOne", "new category 1");
        backHandler.setValue(currentList.getName(), true);
        if (editMode) {
            backHandler.updateSelection(new int[]{SHOPPING_LIST_FRAGMENT_EDIT});
        } else {
            backHandler.updateSelection(new int[]{SHOPPING_LIST_FRAGMENT});
        }
        ((InputMethodManager) getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(newCategoryLayout.getWindowToken(), 0);

        newCategoryLayout.setVisibility(View.GONE);
        overlayView.setVisibility(View.GONE);
        // The edit button comes back only if the item form is also hidden.
        if (newItemForm.getVisibility() == View.GONE) {
            editCategoryButton.setVisibility(View.VISIBLE);
            backHandler.setEnabledState(true);
        }
        formState = 100;
        hideKeyboard();

        suggestionList.setVisibility(View.GONE);
        suggestionAdapter.suggestions = new ArrayList<String>();
        suggestionAdapter.notifyDataSetChanged();

        selectedItemGid = "";
        selectedCategoryGid = "";
    }

    public final void closeImageForm() {

        Log.v("TraceOne", "new category 1");
        backHandler.setValue(currentList.getName(), true);
        if (editMode) {
            backHandler.updateSelection(new int[]{SHOPPING_LIST_FRAGMENT_EDIT});
        } else {
            backHandler.updateSelection(new int[]{SHOPPING_LIST_FRAGMENT});
        }

        Animation animOut = AnimationUtils.loadAnimation(getContext(), ANIMATE_CLOSE_FORM);
        // The overlay, state and edit button are reset only when the closing animation ends; until
        // then formState keeps its old value. selectedItemGid is cleared at once below.
        animOut.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                Log.v("TraceOne", "new category 2");
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                itemImageContent.setVisibility(View.GONE);
                overlayView.setVisibility(View.GONE);
                formState = 100;

                editCategoryButton.setVisibility(View.VISIBLE);
                backHandler.setEnabledState(true);
            }
        });
        itemImageContent.startAnimation(animOut);
        selectedItemGid = "";
    }

    /**
     * Up to 9 lookup values: prefix matches first, then substring matches.
     */
    protected ArrayList<String> filter(HashMap<String, String> lookup, String filter) {

        // The first pass takes keys that start with the lower-cased filter, the second takes keys
        // that contain it, skipping names already listed; both stop at nine. Example: for "mil",
        // the key milk is added in pass one and almond milk in pass two, where milk is skipped.
        // HashMap order decides which nine are kept.
        ArrayList<String> matches = new ArrayList<String>();
        Log.v("ItemFound", "Size: " + categoryTemplates.size());

        int count = 0;

        for (Map.Entry<String, String> entry : lookup.entrySet()) {
            if ((entry.getKey()).length() >= filter.length()
                    && (entry.getKey()).substring(0, filter.length()).equals(normalize(filter))) {
                matches.add(entry.getValue());
                count++;
            }
            if (count >= 9) break;
        }

        if (count < 9) {
            for (Map.Entry<String, String> entry : lookup.entrySet()) {
                if ((entry.getKey()).contains(normalize(filter)) && !containsItem(matches, entry.getValue())) {
                    matches.add(entry.getValue());
                    count++;
                }
                if (count >= 9) break;
            }
        }

        return matches;
    }

    /**
     * Compares lower-cased search keys, so the same name in another case counts as a duplicate.
     */
    public final boolean containsItem(ArrayList<String> items, String value) {
        for (String item : items) {
            if (normalize(AppUtils.toSearchKey(item)).equals(normalize(AppUtils.toSearchKey(value)))) {
                return true;
            }
        }
        return false;
    }

    public final void resetItemForm() {

        Log.v("TraceOne", "new category 1");
        backHandler.setValue(getString(R.string.new_item), false);
        backHandler.updateSelection(new int[0]);
        backHandler.clearScreen();

        // Opens the form as a new item: state 102 and no selected item. editItem changes both
        // afterwards.
        formState = 102;
        selectedItemGid = "";

        // Default unit is index 11, so unitNames needs at least twelve entries.
        unitPosition = 11;
        unitSpinner.setText(unitNames[11]);
        unitSpinner.setTag(Integer.valueOf(unitPosition));

        if (settings.showItemDetails()) {
            detailRemoveButton.setVisibility(View.VISIBLE);
            detailAddButton.setVisibility(View.GONE);
            priceCountLayout.setVisibility(View.VISIBLE);
        } else {
            detailRemoveButton.setVisibility(View.GONE);
            detailAddButton.setVisibility(View.VISIBLE);
            priceCountLayout.setVisibility(View.GONE);
        }

        newItemForm.setVisibility(View.VISIBLE);
        editCategoryButton.setVisibility(View.GONE);
        backHandler.setEnabledState(false);
        overlayView.setVisibility(View.VISIBLE);
        // Focuses the description field and asks for the soft keyboard without forcing it.
        newItemDescriptionEdit.requestFocus();

        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(newItemDescriptionEdit, InputMethodManager.SHOW_IMPLICIT);
    }

    public final void resetCategoryForm() {

        // Theme index 4 matches the default that openNewCategory selects.
        selectedThemeIndex = 4;
        categoryDescriptionEdit.setText("");
        selectedItemGid = "";
        selectedCategoryGid = "";
    }

    public final void clearItemFields() {

        newItemDescriptionEdit.setText("");
        // Quantity resets to "1" and price to empty, which saveItem reads as 1.0 and 0.0.
        quantityEdit.setText("1");
        priceEdit.setText("");
    }

    /**
     * Null becomes ""; other text is lower-cased with the default locale.
     */
    public String normalize(String original) {
        if (original != null) {
            return original.toLowerCase();
        }
        return "";
    }

    /**
     * Expects an object whose "data" array holds entries with "name" and an "items" array of
     * strings. A JSONException stops parsing and returns the categories read so far, possibly
     * none.
     */
    public ArrayList<TagGroupBackup> parseCategories(String json) {

        ArrayList<TagGroupBackup> categories = new ArrayList<TagGroupBackup>();
        try {
            JSONObject obj = new JSONObject(json);
            JSONArray array = obj.getJSONArray("data");
            Log.v("jsonTemplate", ": " + array.length());

            for (int index = 0; index < array.length(); index++) {
                obj = array.getJSONObject(index);

                TagGroupBackup template = new TagGroupBackup();
                template.name = obj.getString("name");

                JSONArray itemArray = obj.getJSONArray("items");
                String[] items = new String[itemArray.length()];
                Log.v("jsonTemplate", "Category " + obj.getString("name"));
                for (int count = 0; count < itemArray.length(); count++) {
                    items[count] = (String) itemArray.get(count);
                    Log.v("jsonTemplate", "Item " + items[count]);
                }
                template.items = items;
                categories.add(template);
            }
        } catch (JSONException e) {
        }

        return categories;
    }

    public final Drawable getDrawableCompat(int resId) {

        // From API 23 the overload that takes a theme is used, with no theme.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return getResources().getDrawable(resId, null);
        }
        return getResources().getDrawable(resId);
    }

    /**
     * Start activity for speech recognition.
     */
    public static void startSpeechRecognition(final ShoppingListFragment fragment) {
        // A null fragment throws NullPointerException. The free-form model is requested; if no
        // recognizer activity exists, a view intent opens a store listing instead.
        if (fragment == null) {
            throw null;
        }
        try {
            Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
            fragment.startActivityForResult(intent, SPEECH_RECOGNITION);
        } catch (ActivityNotFoundException e) {
            fragment.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://market.android.com/details?id=com.google.android.googlequicksearchbox")));
        }
    }

    public static void startBarcodeScan(final ShoppingListFragment fragment) {
        // Only shows the host's progress indicator; nothing else happens here.
        fragment.backHandler.showProgress();
    }

    /**
     * Pick a colour to use
     */
    public static void pickColor(final ShoppingListFragment fragment) {

        // The current color is passed to the dialog, and the picked one comes back as command 134.
        if (fragment == null) {
            throw null;
        }
        Bundle args = new Bundle();
        args.putInt("color", fragment.selectedColor);
        DialogFragment pickDialog = new ColorPickerDialog();
        pickDialog.setArguments(args);
        pickDialog.show(fragment.getActivity().getFragmentManager(), "colorPicker");
    }

    /**
     * Pick the category an item is moved to
     */
    public static void pickCategory(final ShoppingListFragment fragment) {

        if (fragment == null) {
            throw null;
        }
        // Category names are listed in HashMap order. The dialog returns action 113, whose handler
        // finds the category again by name.
        ArrayList<String> categoryNames = new ArrayList<>();
        for (Map.Entry<String, CategoryBackup> entry : fragment.shoppingListModel.categories.entrySet()) {
            categoryNames.add(entry.getValue().name);
        }
        Bundle args = new Bundle();
        args.putStringArrayList("categories", categoryNames);
        args.putString("title", fragment.getStringRes(R.string.category_destination));
        args.putInt("action", 113);
        DialogFragment pickDialog = new CategoryPickerDialog();
        pickDialog.setArguments(args);
        pickDialog.show(fragment.getActivity().getFragmentManager(), "categoryPicker");
    }

    /**
     * Open the new category form
     */
    public static void openNewCategory(final ShoppingListFragment fragment) {

        if (fragment == null) {
            throw null;
        }
        Log.v("TraceOne", "new category 1");
        fragment.backHandler.setValue(fragment.getString(R.string.new_category), false);
        fragment.backHandler.updateSelection(new int[0]);
        fragment.backHandler.clearScreen();

        // State 101 marks the category form as open.
        fragment.formState = 101;

        fragment.categoryDescriptionEdit.requestFocus();

        InputMethodManager imm = (InputMethodManager) fragment.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(fragment.categoryDescriptionEdit, InputMethodManager.SHOW_IMPLICIT);

        fragment.categoryDescriptionEdit.setSelection(fragment.categoryDescriptionEdit.length());
        fragment.newCategoryLayout.setVisibility(View.VISIBLE);
        fragment.editCategoryButton.setVisibility(View.GONE);
        fragment.backHandler.setEnabledState(false);
        fragment.overlayView.setVisibility(View.VISIBLE);

        fragment.selectedThemeIndex = 4;
        // The color is set twice; the second value, rainbowColors[4] for theme index 4, is the one
        // shown.
        fragment.selectedColor = ContextCompat.getColor(fragment.getContext(), R.color.blue_grey);
        fragment.selectedColor = fragment.rainbowColors[fragment.selectedThemeIndex];
        fragment.colorSelectedView.setColorFilter(fragment.selectedColor);
    }

    public static void showItemImage(final ShoppingListFragment fragment) {
        // Does nothing without an image path. The overlay is shown only if the file exists, and
        // ShowImageAnimationListener handles the opening animation.
        if (fragment.imagePath != null && fragment.imagePath.length() > 0) {

            Log.v("TraceOne", "new category 1");
            fragment.backHandler.updateSelection(new int[]{4});
            fragment.backHandler.setValue(fragment.getString(R.string.item_image), false);
            fragment.backHandler.clearScreen();

            fragment.formState = 107;

            Animation animOpen = AnimationUtils.loadAnimation(fragment.getContext(), ANIMATE_OPEN_FORM);
            File photoFile = new File(fragment.imagePath);

            fragment.itemImageView.setImageURI(FileProvider.getUriForFile(fragment.getContext(),
                    fragment.getContext().getApplicationContext().getPackageName() + ".provider", photoFile));
            Log.v("ImagePhoto", "DOpen file exists : " + photoFile.exists());

            if (photoFile.exists()) {
                fragment.itemImageView.setImageURI(FileProvider.getUriForFile(fragment.getContext(),
                        fragment.getContext().getApplicationContext().getPackageName() + ".provider", photoFile));

                fragment.itemImageView.setVisibility(View.VISIBLE);
                fragment.itemImageContent.setVisibility(View.VISIBLE);
                fragment.overlayView.setVisibility(View.VISIBLE);
                fragment.editCategoryButton.setVisibility(View.GONE);
                fragment.backHandler.setEnabledState(false);
                animOpen.setAnimationListener(new ShowImageAnimationListener(fragment));
                fragment.itemImageContent.startAnimation(animOpen);
            }
        }
    }

    /**
     * Open the item form to edit the item with the given gid
     */
    public static void editItem(final ShoppingListFragment fragment, String gid) {

        // resetItemForm clears selectedItemGid and sets state 102, so the gid and state 103 must
        // be set after it. ItemEditPopulator fills the fields once the item arrives.
        fragment.resetItemForm();
        fragment.backHandler.setValue(fragment.getString(R.string.edit_item), false);

        fragment.formState = 103;
        fragment.selectedItemGid = gid;

        new ItemRepo(fragment.dbRef).getItem(gid, new ItemEditPopulator(fragment));
    }

    public static void removeSelectedItem(final ShoppingListFragment fragment) {

        // A null fragment throws NullPointerException. The selected item is deleted by gid and the
        // selection is cleared.
        if (fragment == null) {
            throw null;
        }
        ItemRepo itemRepo = new ItemRepo(fragment.dbRef);

        Item item = new Item();
        item.gid = fragment.selectedItemGid;

        itemRepo.deleteItem(item);
        fragment.selectedItemGid = "";
    }

    /**
     * Save the item form: update the selected item or add a new one
     */
    public void saveItem(final View view) {

        // An empty description saves nothing and leaves the form open.
        if (!newItemDescriptionEdit.getText().toString().equals("")) {

            ItemRepo itemRepo = new ItemRepo(dbRef);

            Item item = new Item();

            item.setName(newItemDescriptionEdit.getText().toString());

            // An empty or unparsable quantity becomes 1.0 and the same holds for price with 0.0.
            // Example: "abc" gives 1.0, "2.5" gives 2.5.
            try {
                if (!quantityEdit.getText().toString().equals("")) {
                    item.setQuantity(Double.parseDouble(quantityEdit.getText().toString()));
                } else {
                    item.setQuantity(1.0);
                }
            } catch (Exception ex) {
                item.setQuantity(1.0);
            }

            // The unit is read from the button tag, which resetItemForm and command 110 always set
            // to an Integer.
            item.setUnit(Integer.parseInt(unitSpinner.getTag().toString()));

            try {
                if (!priceEdit.getText().toString().equals("")) {
                    item.setPrice(Double.parseDouble(priceEdit.getText().toString()));
                } else {
                    item.setPrice(0.0);
                }
            } catch (Exception ex) {
                item.setPrice(0.0);
            }

            item.setTheme(selectedThemeIndex);
            item.setActive(1);

            if (this.selectedItemGid != null && !this.selectedItemGid.equals("")) {

                // With a selected item the update is done by ItemSaveCallback after the fetch; the
                // item built above is not passed on, and the form stays open here.
                itemRepo.getItem(selectedItemGid, new ItemSaveCallback(this, itemRepo));

            } else {
                item.shopping_list_gid = settings.getSelectedListGid();
                item.category_gid = this.selectedCategoryGid;
                item.user_gid = settings.getUserGid();

                itemRepo.itemRef(item.gid = itemRepo.addItem(item)).keepSynced(true);

                // Counts added items; onViewCreated asks for feedback at 20.
                settings.editor.putInt("number_of_item", settings.getNumberOfItems() + 1);
                settings.editor.commit();

                selectedItemGid = "";

                backHandler.closeForm();
                clearItemFields();
                formState = 100;
                hideKeyboard();
            }
        }
    }

    /**
     * Save the category form: update the selected category or add a new one
     */
    public void saveCategory(final View view) {

        if (!categoryDescriptionEdit.getText().toString().equals("")) {

            Category category = new Category();
            CategoryRepo categoryRepo = new CategoryRepo(dbRef);

            // With a selected category CategorySaveCallback performs the update after the fetch.
            if (this.selectedCategoryGid != null && !selectedCategoryGid.equals("")) {

                categoryRepo.getCategory(selectedCategoryGid, new CategorySaveCallback(this, categoryRepo));

            } else {
                category.setName(categoryDescriptionEdit.getText().toString());
                category.shopping_list_gid = shoppingListModel.gid;
                category.user_gid = settings.getUserGid();
                // A new category is ranked after all cached ones. Example: with three categories
                // at ranks 0 to 2 it gets 3.
                category.rang = shoppingListModel.categories.size();
                category.setTheme(selectedThemeIndex);
                category.setActive(1);
                Log.v("TraceOne", " Shopping list gid: " + category.shopping_list_gid);
                categoryRepo.categoryRef(category.gid = categoryRepo.addCategory(category)).keepSynced(true);

                selectedCategoryGid = "";

                backHandler.closeForm();
                resetCategoryForm();

                hideKeyboard();

                formState = 100;
            }
        }
    }

    /**
     * Hands the product name entered in AskForProductName back to this fragment.
     */
    public static class ProductNameListener implements AskForProductName.ProductNameCallback {
        public final ShoppingListFragment shoppingListFragment;

        public ProductNameListener(ShoppingListFragment shoppingListFragment) {
            this.shoppingListFragment = shoppingListFragment;
        }
    }
}
