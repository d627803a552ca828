/*
 * Opens the list options menu and carries out the chosen entry. onClick builds a PowerMenu from
 * the given items, coloured by the dark mode preference, stores it in mainActivity.powerMenu and
 * shows it under the button. A selection comes back to onMenuItemClick, which dispatches on the
 * entry's position. Positions 0, 1, 5 and 7 send anonymous users to registration, and 5 and 7 also
 * require premium. The other positions pass an action code to the active fragment, call
 * performAction on the activity, or open a dialog. The stored menu is dismissed after every
 * selection.
 */
package app.shopper.handlers;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import app.util.AppUtils;
import app.support.backup.ShoppingListBackup;
import app.dialog.ConfirmDialog;
import app.dialog.ShareListDialog;
import com.welrotor.diamondcoming.shopperslist.Dialog.ContributorFragment;
import com.welrotor.diamondcoming.shopperslist.GoShopperApplication;
import com.welrotor.diamondcoming.shopperslist.MainActivity;
import com.welrotor.diamondcoming.shopperslist.R;
import com.welrotor.diamondcoming.shopperslist.RegisterActivity;
import com.google.firebase.auth.FirebaseAuth;
import androidx.core.content.ContextCompat;

import com.skydoves.powermenu.MenuAnimation;
import com.google.firebase.auth.FirebaseUser;
import com.skydoves.powermenu.PowerMenu;
import com.skydoves.powermenu.PowerMenuItem;

import java.util.List;

public class ListMenuClickListener implements View.OnClickListener {

    public final MainActivity mainActivity;
    public final Context context;
    public final List items;
    public final Button button;

    public ListMenuClickListener(MainActivity mainActivity, Context context, List items, Button button) {
        this.mainActivity = mainActivity;
        this.context = context;
        this.items = items;
        this.button = button;
    }

    /**
     * The position is the index into items as added to the builder, so reordering that list
     * changes which case runs. Positions past 7 fall into default and only close the menu.
     */
    public void onMenuItemClick(int position, PowerMenuItem item) {
        // Read once per selection; cases 2, 3, 4 and 6 never use it.
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        // Shared by cases 2 and 3, which differ only in the action code handed to the active
        // fragment.
        Bundle bundle = new Bundle();
        switch (position) {
            case 0:
                // For anonymous users the break leaves the switch, so handleFirstMenuItem is
                // skipped, but the menu is still dismissed at the end.
                if (user.isAnonymous()) {
                    mainActivity.startActivity(new Intent(mainActivity, RegisterActivity.class));
                    break;
                }
                mainActivity.handleFirstMenuItem();
                break;
            case 1: {
                if (user.isAnonymous()) {
                    mainActivity.startActivity(new Intent(mainActivity, RegisterActivity.class));
                    break;
                }
                ShoppingListBackup currentList = ((GoShopperApplication) mainActivity.getApplicationContext()).currentListModel;
                Bundle args = new Bundle();
                Log.v("TryInvite", currentList.userGid + " / " + mainActivity.userSession.getUserGid());
                // A list with a null userGid counts as not owned here.
                args.putBoolean("is_owner", mainActivity.userSession.getUserGid().equals(currentList.userGid));
                ContributorFragment fragment = new ContributorFragment();
                fragment.setArguments(args);
                fragment.listener = new InviteListener(mainActivity);
                fragment.show(mainActivity.getSupportFragmentManager(), "DialogInvite");
                break;
            }
            case 2:
                bundle.putInt("action", 117);
                mainActivity.activeFragment.handleAction(bundle);
                break;
            case 3:
                bundle.putInt("action", 118);
                mainActivity.activeFragment.handleAction(bundle);
                break;
            case 4:
                // Unlike cases 2 and 3, this goes through the activity rather than the active
                // fragment.
                mainActivity.performAction(119);
                break;
            case 5:
                if (user.isAnonymous()) {
                    mainActivity.startActivity(new Intent(mainActivity, RegisterActivity.class));
                    break;
                }
                // Passing the first check is not enough. If isPremium is false, the blocked dialog
                // shows and the action does not run.
                if (!AppUtils.isPremium(mainActivity.getApplicationContext())) {
                    AppUtils.showLimitDialog(mainActivity.getSupportFragmentManager(), mainActivity.getApplicationContext(), 3);
                    break;
                }
                mainActivity.performAction(1002);
                break;
            case 6: {
                // No sign-in or premium check applies here. The dialog uses the platform fragment
                // manager, not the support manager used for the contributor dialog.
                DialogFragment fragment = new ShareListDialog();
                fragment.setArguments(null);
                fragment.show(mainActivity.getFragmentManager(), "ShareListDialog");
                break;
            }
            case 7: {
                if (user.isAnonymous()) {
                    mainActivity.startActivity(new Intent(mainActivity, RegisterActivity.class));
                    break;
                }
                if (!AppUtils.isPremium(mainActivity.getApplicationContext())) {
                    AppUtils.showLimitDialog(mainActivity.getSupportFragmentManager(), mainActivity.getApplicationContext(), 3);
                    break;
                }
                ShoppingListBackup currentList = ((GoShopperApplication) mainActivity.getApplicationContext()).currentListModel;
                DialogFragment fragment;
                FragmentManager fragmentManager;
                String tag;
                // Only the owner of the list may delete it
                if (currentList.userGid != null && !mainActivity.userSession.getUserGid().equals(currentList.userGid)) {
                    // With session gid a, a list owned by b reaches this deny dialog, tagged
                    // denyArchive. A list owned by a, or with a null owner, goes to the confirm
                    // dialog instead.
                    Bundle args = new Bundle();
                    args.putInt("title", R.string.delete_deny_title);
                    args.putInt("message", R.string.delete_deny_body);
                    args.putInt("ok", R.string.delete_deny_ok);
                    fragment = ConfirmDialog.newInstance(args);
                    fragmentManager = mainActivity.getFragmentManager();
                    tag = "denyArchive";
                } else {
                    // A list with a null userGid takes this path. Only this dialog carries an
                    // action code (210) and a "no" button; the deny dialog has neither.
                    Bundle args = new Bundle();
                    args.putInt("title", R.string.delete_shopping_list);
                    args.putInt("message", R.string.delete_shopping_list_body);
                    args.putInt("ok", R.string.delete_category_yes);
                    args.putInt("no", R.string.delete_category_no);
                    args.putInt("action", 210);
                    fragment = ConfirmDialog.newInstance(args);
                    fragmentManager = mainActivity.getFragmentManager();
                    tag = "Confirm";
                }
                // Each branch only prepares the fragment, manager and tag; this single call shows
                // whichever dialog was chosen.
                fragment.show(fragmentManager, tag);
                break;
            }
            default:
                break;
        }
        // Runs after every case, including the redirects and the blocked premium paths, because
        // each break leaves only the switch. It relies on onClick having set
        // mainActivity.powerMenu.
        mainActivity.powerMenu.dismiss();
    }

    @Override
    public void onClick(View v) {
        ContextCompat.getColor(context, R.color.white);
        context.getResources().getColor(R.color.fragmentBg);

        int popBgColor;
        int popTextColor;
        // The preference defaults to false, so light colours apply when it is unset. Dark mode
        // swaps the same two colours between background and text.
        if(mainActivity.preferences.getBoolean("pre_dark_mode", false)) {
            popBgColor = Color.parseColor("#19172e");
            popTextColor = Color.parseColor("#FAFAFA");
        } else {
            popBgColor = Color.parseColor("#FAFAFA");
            popTextColor = Color.parseColor("#19172e");
        }

        PowerMenu.Builder builder = new PowerMenu.Builder(context);
        // All entries are added in list order, which keeps each position in onMenuItemClick equal
        // to the list index.
        builder.powerMenuItems.addAll(items);
        builder.menuAnimation = MenuAnimation.SHOWUP_TOP_LEFT;
        builder.menuRadius = 0.0F;
        builder.menuShadow = 0.0F;
        builder.width = 600;
        builder.backgroundAlpha = 0.2F;
        builder.textTypeface = mainActivity.menuTypeface;
        builder.L = popBgColor;
        builder.I = popBgColor;
        builder.textColor = popTextColor;
        builder.q = popBgColor;
        PowerMenu.C = popBgColor;
        // Selections are routed back to onMenuItemClick on this same listener instance.
        builder.onMenuItemClickListener = this::onMenuItemClick;
        // Each click builds a fresh menu and replaces the previous reference on the activity;
        // onMenuItemClick dismisses whichever reference is current.
        mainActivity.powerMenu = new PowerMenu(builder.context, builder);
        mainActivity.powerMenu.showAsDropDown(button);
    }
}
