/*
 * Drawer toggle for NavigationDrawerRecyclerView that repeats the base open/close indicator
 * handling and adds app behavior. On open it draws the indicator fully open, updates the
 * accessibility description, rebuilds the drawer rows, records once in default preferences that
 * the drawer was learned, and invalidates the options menu. On close it resets the indicator and
 * invalidates the menu. Both callbacks stop after the description step while the drawer fragment
 * is not added.
 */
package app.shopper.handlers;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.welrotor.diamondcoming.shopperslist.NavigationDrawerRecyclerView;

public class NavigationDrawerToggle extends ActionBarDrawerToggle {

    public final NavigationDrawerRecyclerView drawerList;

    public NavigationDrawerToggle(
            NavigationDrawerRecyclerView list,
            Activity activity,
            DrawerLayout drawerLayout,
            Toolbar toolbar,
            int openDrawerContentDescRes,
            int closeDrawerContentDescRes) {
        // Because null is passed as the toolbar, the base class binds to the activity's own action
        // bar, and the toolbar argument is not used.
        super(activity, drawerLayout, null, openDrawerContentDescRes, closeDrawerContentDescRes);
        this.drawerList = list;
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        // 1f draws the indicator in its fully open position; onDrawerClosed uses 0f.
        setPosition(1f);
        if (mDrawerIndicatorEnabled){
            mActivityImpl.setActionBarDescription(this.mCloseDrawerContentDescRes);
        }
        // Returns early while isAdded() is false, so neither the rebuild, the preference write nor
        // supportInvalidateOptionsMenu() happens.
        if(!this.drawerList.isAdded()){
            return;
        }
        // The rows are rebuilt from the lists cache, which may have been refilled since.
        drawerList.rebuildMenuItems();

        // The preference is written only on the first open; after that the in-memory flag skips
        // the write.
        if (!this.drawerList.navigationDrawerLearned) {
            this.drawerList.navigationDrawerLearned = true;
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(drawerList.getActivity());
            sp.edit().putBoolean("navigation_drawer_learned", true).apply();
        }

        drawerList.getActivity().supportInvalidateOptionsMenu();
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        setPosition(0f);
        if (mDrawerIndicatorEnabled){
            mActivityImpl.setActionBarDescription(this.mOpenDrawerContentDescRes);
        }
        // Same guard as in onDrawerOpened: supportInvalidateOptionsMenu() runs only when isAdded() is true.
        if(!this.drawerList.isAdded()){
            return;
        }

        drawerList.getActivity().supportInvalidateOptionsMenu();
    }
}
