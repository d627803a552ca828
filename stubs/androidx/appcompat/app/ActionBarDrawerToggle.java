// Stand-in for androidx.appcompat.app.ActionBarDrawerToggle: a DrawerListener tying a
// DrawerLayout to the action bar's Home button (Home opens or shuts the drawer while the indicator
// is on). Its obfuscated members: g = setPosition, fields
// f (indicator enabled), g / h (open / close description ids), a_5 (the action bar delegate,
// a = setActionBarDescription).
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
        /** setActionBarDescription. */
        void a(int contentDescRes);
    }

    private static final class FrameworkDelegate implements Delegate {
        private final Activity activity;

        FrameworkDelegate(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void a(int contentDescRes) {
            android.app.ActionBar bar = activity.getActionBar();
            if (bar != null) {
                bar.setHomeActionContentDescription(contentDescRes);
            }
        }
    }

    public final Delegate a_5;
    public final DrawerLayout drawerLayout;
    /** mDrawerIndicatorEnabled. */
    public boolean f = true;
    /** mOpenDrawerContentDescRes. */
    public final int g;
    /** mCloseDrawerContentDescRes. */
    public final int h;
    /** The drawer arrow's position: 0 closed, 1 open. */
    public float position;

    public ActionBarDrawerToggle(Activity activity, DrawerLayout drawerLayout, Toolbar toolbar,
            int openDrawerContentDescRes, int closeDrawerContentDescRes) {
        this.a_5 = new FrameworkDelegate(activity);
        this.drawerLayout = drawerLayout;
        this.g = openDrawerContentDescRes;
        this.h = closeDrawerContentDescRes;
        if (toolbar != null) {
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (f) {
                        toggle();
                    }
                }
            });
        }
    }

    public void syncState() {
        g(drawerLayout.isDrawerOpen(Gravity.START) ? 1f : 0f);
        if (f) {
            a_5.a(drawerLayout.isDrawerOpen(Gravity.START) ? h : g);
        }
    }

    public void onConfigurationChanged(Configuration newConfig) {
        syncState();
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        if (item != null && item.getItemId() == android.R.id.home && f) {
            toggle();
            return true;
        }
        return false;
    }

    private void toggle() {
        if (drawerLayout.isDrawerVisible(Gravity.START)) {
            drawerLayout.closeDrawer(Gravity.START);
        } else {
            drawerLayout.openDrawer(Gravity.START);
        }
    }

    /** setPosition. */
    public void g(float position) {
        this.position = position;
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
        g(Math.min(1f, Math.max(0f, slideOffset)));
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        g(1f);
        if (f) {
            a_5.a(h);
        }
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        g(0f);
        if (f) {
            a_5.a(g);
        }
    }

    @Override
    public void onDrawerStateChanged(int newState) {
    }
}
