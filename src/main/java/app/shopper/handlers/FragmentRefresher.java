/*
 * Runnable that reloads the fragment's backHandler when run, so the reload can be scheduled as a
 * task.
 */
package app.shopper.handlers;

import com.welrotor.diamondcoming.shopperslist.ShoppingListFragment;

public class FragmentRefresher implements Runnable {
    public final ShoppingListFragment fragment;

    public FragmentRefresher(final ShoppingListFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.backHandler.reload();
    }
}
