/*
 * Runs when the existence answer for listId arrives. The recently opened value is saved locally
 * first and the stored value is then copied to the user's remote record. After that, the current
 * fragment gets new arguments.
 */
package app.shopper.handlers;

import android.os.Bundle;
import android.util.Log;

import com.welrotor.diamondcoming.shopperslist.MainActivity;
import com.pelrivel.ismbasescreens.base.BaseFragment;

import app.data.repo.ShoppingListRepo;
import app.data.repo.UserRepo;
import k.d.a.a.callbacks.ExistsListener;

/**
 * Opens a shared list from a deep link. The user is linked to listId first if needed, and listId is
 * recorded as recently opened.
 */
public class DeepLinkExistsListener implements ExistsListener {
    public final String listId;
    public final MainActivity activity;
    public final ShoppingListRepo repository;

    public DeepLinkExistsListener(final MainActivity activity,
                                  final ShoppingListRepo repository,
                                  final String listId){
        this.activity = activity;
        this.repository = repository;
        this.listId = listId;
    }

    @Override
    public void onExists(Boolean exists) {
        Log.v("DEEP_LINK", "Exists: " + exists);
        if (!exists) {
            this.repository.linkUserToShoppingList(this.activity.prefs.getUserUid(), listId);
        }

        this.activity.prefs.setRecentlyOpened(this.listId);
        UserRepo userRepo = new UserRepo(this.activity.database);
        // The value is read back from prefs after setRecentlyOpened, so the remote copy matches
        // whatever prefs now stores, not just listId.
        userRepo.setUserPreference(this.activity.prefs.getUserUid(), "recentlyOpened", this.activity.prefs.getRecentlyOpened());

        Bundle extras = new Bundle();
        // Action 120 is passed to onInitArguments. When no fragment is current, nothing is
        // notified.
        extras.putInt("action", 120);
        BaseFragment currentFragment = this.activity.currentFragment;
        if(currentFragment != null){
            currentFragment.onInitArguments(extras);
        }
    }
}
