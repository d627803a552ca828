package app.shopper.handlers;

import com.welrotor.diamondcoming.shopperslist.ShoppingListFragment;
import com.skydoves.powermenu.OnMenuItemClickListener;
import com.skydoves.powermenu.PowerMenu;
import com.skydoves.powermenu.PowerMenuItem;

/**
 * Handles a choice from the item menu built in ShoppingListItemListener; itemGid is the tapped
 * item's gid.
 */
public class PowerMenuItemListener implements OnMenuItemClickListener {

    public final ShoppingListFragment fragment;
    public final String itemGid;
    public final PowerMenu menu;
    public PowerMenuItemListener(ShoppingListFragment fragment, String itemGid, PowerMenu menu){
        this.fragment = fragment;
        this.itemGid = itemGid;
        this.menu = menu;
    }

    @Override
    public void onItemClick(int position, Object item) {
        PowerMenuItem optionItem = (PowerMenuItem) item;
        // positions follow the order in which the menu items were added
        switch (position){
            case 3:
                ShoppingListFragment.editItem(fragment,this.itemGid);
                break;

             case 2:
               // Acts on the fragment's selected item, which was set to the same gid before the
               // menu opened.
               ShoppingListFragment.removeSelectedItem(fragment);
               break;

             case 0:
                fragment.backHandler.pickImage();
                break;

             case 1:
                ShoppingListFragment.pickCategory(fragment);
                break;
        }

        // dismiss() runs after every position, including ones with no case.
        menu.dismiss();
    }
}
