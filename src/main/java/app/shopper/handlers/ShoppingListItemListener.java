/*
 * Routes taps on ShoppingListFragment's rows, ignoring positions outside the adapter. In strike
 * mode, the tapped child view picks the action: open the dictionary panel, pick or show a photo,
 * open the item menu, or select a category. If none matches, the row's theme opens the matching
 * form or category lookup. Outside strike mode, a photo tap shows the image and a theme-2 row
 * flips its bought flag, synced half a second later.
 */
package app.shopper.handlers;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.welrotor.diamondcoming.shopperslist.R;
import com.welrotor.diamondcoming.shopperslist.ShoppingListFragment;
import androidx.core.content.ContextCompat;

import com.skydoves.powermenu.MenuAnimation;
import com.skydoves.powermenu.PowerMenu;
import com.skydoves.powermenu.PowerMenuItem;

import java.util.HashMap;

import app.support.backup.ItemBackup;
import app.data.repo.CategoryRepo;
import k.d.a.a.swipe.ItemClickListener;
import app.shoppinglist.ui.ItemBoughtSync;
import app.shoppinglist.ui.ShoppingListAdapter;

public class ShoppingListItemListener implements ItemClickListener {

    public final ShoppingListFragment fragment;

    public ShoppingListItemListener(ShoppingListFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        // Out-of-range positions would make items.get throw, so they are dropped before any
        // lookup.
        if(position < 0 || position >= fragment.listAdapter.getItemCount()){
            return;
        }

        final ItemBackup item = fragment.listAdapter.items.get(position);

        if(fragment.listAdapter.strikeMode){
            if(view.getId() == R.id.item_dictionary){
                //slide in the dictionary panel
                fragment.selectedCategoryGid = item.name;
                fragment.backHandler.updateTitle(fragment.getString(R.string.dictionary_title), false);
                fragment.backHandler.showMenuItems(new int[0]);
                fragment.backHandler.showBackNavigation();
                // formState stays 121 while the panel is shown; DictionarySlideOutListener sets it
                // back to 100.
                fragment.formState = 121;

                Animation upDictionary = AnimationUtils.loadAnimation(fragment.getContext(),R.anim.fragment_slide_in_left);
                fragment.dictionaryPanel.setVisibility(View.VISIBLE);
                fragment.overlayView.setVisibility(View.VISIBLE);
                // Stays off until DictionarySlideOutListener hides the panel and turns
                // navigation back on.
                fragment.backHandler.setNavigationEnabled(false);
                upDictionary.setAnimationListener(new DictionarySlideInListener(fragment));
                fragment.dictionaryPanel.startAnimation(upDictionary);
            }else if(view.getId() == R.id.item_add_photo){
                fragment.selectedItemGid = item.name;
                fragment.backHandler.pickImage();
            }else  if(view.getId() == R.id.item_photo){
                fragment.selectedItemGid = item.name;
                fragment.imagePath = item.userGid;
                ShoppingListFragment.showItemImage(fragment);
            }else if(view.getId() == R.id.item_info) {
                String itemGid = fragment.selectedItemGid = item.name;
                HashMap<String, Integer> colors = new HashMap<>();
                ContextCompat.getColor(fragment.getContext(), R.color.white);
                fragment.getContext().getResources().getColor(R.color.fragmentBg);
                Context context = fragment.getContext();
                // Dark mode is read from the app's private preferences. The two branches swap the
                // same pair of colors between background and text.
                SharedPreferences sharedPreferences = context.getSharedPreferences("iSaveMoney", Context.MODE_PRIVATE);
                if (sharedPreferences.getBoolean("pre_dark_mode", false)) {
                    colors.put("background", Color.parseColor("#19172e"));
                    colors.put("text", Color.parseColor("#FAFAFA"));
                } else {
                    colors.put("background", Color.parseColor("#FAFAFA"));
                    colors.put("text", Color.parseColor("#19172e"));
                }
                PowerMenu.Builder builder = new PowerMenu.Builder(fragment.getContext());
                // The order of these four adds fixes the positions that PowerMenuItemListener
                // switches on: 0 picture, 1 change category, 2 delete, 3 edit.
                builder.powerMenuItems.add(new PowerMenuItem(fragment.getStringRes(R.string.item_action_picture)));
                builder.powerMenuItems.add(new PowerMenuItem(fragment.getStringRes(R.string.item_action_change_category)));
                builder.powerMenuItems.add(new PowerMenuItem(fragment.getStringRes(R.string.item_action_delete)));
                builder.powerMenuItems.add(new PowerMenuItem(fragment.getStringRes(R.string.edit_item)));
                builder.menuAnimation = MenuAnimation.SHOWUP_TOP_LEFT;
                builder.menuRadius = 0f;
                builder.menuShadow = 0f;
                builder.backgroundAlpha = 0f;
                builder.width = 400;
                builder.L = colors.get("background");
                builder.I = colors.get("background");
                builder.textColor = colors.get("text");
                builder.q = colors.get("background");
                // Assigned through the class rather than the builder, so the value is shared by
                // every PowerMenu, not just this one.
                PowerMenu.C = colors.get("background");
                PowerMenu powerMenu = new PowerMenu(builder.context, builder);
                // itemGid is captured now, so a later change to selectedItemGid does not affect
                // the menu. The menu itself is passed so the listener can dismiss it after a
                // choice.
                powerMenu.menuItemClickListener = new PowerMenuItemListener(fragment, itemGid, powerMenu);
                powerMenu.menuListView.setOnItemClickListener(powerMenu.itemClickListener);
                powerMenu.showAsDropDown(view);
            }else  if(view.getId() == R.id.category_info){
                fragment.selectedCategoryGid = item.name;
            }else if(item.theme == 3){
                fragment.selectedCategoryGid = item.name;
                fragment.resetItemForm();
            }else if(item.theme == 2){
                fragment.selectedItemGid = item.name;
                ShoppingListFragment.editItem(fragment,fragment.selectedItemGid);
            }else if(item.theme == 4){
                ShoppingListFragment.openNewCategory(fragment);
            }else if(item.theme == 1){
                fragment.selectedCategoryGid = item.name;
                // The category is fetched through CategoryRepo. CategoryResultListener then fills
                // the edit form or, if nothing comes back, resets formState to 100.
                fragment.formState = 104;
                fragment.selectedCategoryGid = item.name;
                (new CategoryRepo(fragment.dbRef)).getCategory(fragment.selectedCategoryGid, new CategoryResultListener(fragment));
            }
        }else{
            if(view.getId() == R.id.item_photo){
                fragment.selectedItemGid = item.name;
                fragment.imagePath = item.userGid;
                ShoppingListFragment.showItemImage(fragment);
            }else {
                if (item.theme == 2) {
                    ShoppingListAdapter adapter = fragment.listAdapter;
                    ItemBackup currentItem = adapter.items.get(position);
                    // (rang + 1) % 2 toggles the bought flag: 0 becomes 1 and 1 becomes 0.
                    currentItem.rang = (currentItem.rang + 1) % 2;
                    adapter.items.set(position,currentItem);
                    adapter.notifyItemChanged(position);
                    // The row is redrawn at once, while ItemBoughtSync runs 500 ms later on a
                    // Handler bound to the current thread's looper.
                    new Handler().postDelayed(new ItemBoughtSync(adapter, currentItem),500L);
                }
            }
        }
    }
}
