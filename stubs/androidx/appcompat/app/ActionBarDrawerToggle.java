// Stand-in for androidx.appcompat.app.ActionBarDrawerToggle: a DrawerListener tying a
// DrawerLayout to the action bar's Home button (Home opens or shuts the drawer while the indicator
// is on). mActivityImpl is the action bar delegate.
package androidx.appcompat.app;

import android.app.Activity;
import android.content.res.Configuration;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

public class ActionBarDrawerToggle implements DrawerLayout.DrawerListener {

    /** The action bar side of the toggle. */
    public interface Delegate {
        void setActionBarDescription(int contentDescRes);
    }

    private static final class FrameworkDelegate implements Delegate {
        private final Activity activity;

        FrameworkDelegate(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void setActionBarDescription(int contentDescRes) {
            android.app.ActionBar bar = activity.getActionBar();
            if (bar != null) {
                bar.setHomeActionContentDescription(contentDescRes);
            }
        }
    }

    public final Delegate mActivityImpl;
    public final DrawerLayout drawerLayout;
    public boolean mDrawerIndicatorEnabled = true;
    public final int mOpenDrawerContentDescRes;
    public final int mCloseDrawerContentDescRes;
    /** The drawer arrow's position: 0 closed, 1 open. */
    public float position;

    public ActionBarDrawerToggle(Activity activity, DrawerLayout drawerLayout, Toolbar toolbar,
            int openDrawerContentDescRes, int closeDrawerContentDescRes) {
        // Always the activity's framework action bar, even when a toolbar is passed; the library
        // then uses the toolbar for the navigation content description.
        this.mActivityImpl = new FrameworkDelegate(activity);
        this.drawerLayout = drawerLayout;
        this.mOpenDrawerContentDescRes = openDrawerContentDescRes;
        this.mCloseDrawerContentDescRes = closeDrawerContentDescRes;
        if (toolbar != null) {
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mDrawerIndicatorEnabled) {
                        toggle();
                    }
                }
            });
        }
    }

    public void syncState() {
        setPosition(drawerLayout.isDrawerOpen(Gravity.START) ? 1f : 0f);
        if (mDrawerIndicatorEnabled) {
            mActivityImpl.setActionBarDescription(drawerLayout.isDrawerOpen(Gravity.START)
                    ? mCloseDrawerContentDescRes : mOpenDrawerContentDescRes);
        }
    }

    public void onConfigurationChanged(Configuration newConfig) {
        syncState();
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        if (item != null && item.getItemId() == android.R.id.home && mDrawerIndicatorEnabled) {
            toggle();
            return true;
        }
        return false;
    }

    private void toggle() {
        // Lock modes are not consulted here; the library's toggle leaves a drawer locked open or
        // locked closed as it is.
        if (drawerLayout.isDrawerVisible(Gravity.START)) {
            drawerLayout.closeDrawer(Gravity.START);
        } else {
            drawerLayout.openDrawer(Gravity.START);
        }
    }

    public void setPosition(float position) {
        // Only stored here; in the library the position also drives the drawer arrow drawable.
        this.position = position;
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
        setPosition(Math.min(1f, Math.max(0f, slideOffset)));
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        setPosition(1f);
        if (mDrawerIndicatorEnabled) {
            mActivityImpl.setActionBarDescription(mCloseDrawerContentDescRes);
        }
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        setPosition(0f);
        if (mDrawerIndicatorEnabled) {
            mActivityImpl.setActionBarDescription(mOpenDrawerContentDescRes);
        }
    }

    @Override
    public void onDrawerStateChanged(int newState) {
    }
}
