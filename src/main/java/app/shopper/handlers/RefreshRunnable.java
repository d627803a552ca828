/*
 * Runnable that, when posted, resyncs the drawer toggle's indicator with the drawer's current open
 * or closed state.
 */
package app.shopper.handlers;

import com.welrotor.diamondcoming.shopperslist.NavigationDrawerRecyclerView;

public class RefreshRunnable implements Runnable{

    public final NavigationDrawerRecyclerView list;

    public RefreshRunnable(NavigationDrawerRecyclerView list){
        this.list = list;
    }

    @Override
    public void run() {
        list.drawerToggle.syncState();
    }
}
