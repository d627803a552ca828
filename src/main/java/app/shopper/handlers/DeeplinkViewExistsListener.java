/*
 * Finishes handling a shared-list deep link once it is known whether the user already has the
 * list. A link the user lacks is first linked to them. In both cases the list becomes the recently
 * opened one, that preference is saved for the user, MainActivity is started and DeeplinkView
 * finishes.
 */
package app.shopper.handlers;

import android.content.Intent;
import android.util.Log;

import com.welrotor.diamondcoming.shopperslist.DeeplinkView;
import com.welrotor.diamondcoming.shopperslist.MainActivity;

import k.d.a.a.callbacks.ExistsListener;
import app.data.repo.ShoppingListRepo;
import app.data.repo.UserRepo;

public final class DeeplinkViewExistsListener implements ExistsListener {
    public final DeeplinkView view;
    public final ShoppingListRepo repository;
    public final String link;

    @Override
    public final void onExists(Boolean exists) {
        Log.v("DEEP_LINK", "Exists: " + exists);

        if (!exists) {
            repository.linkUserToShoppingList(view.store.getUserUid(), link);
        }

        // Set in the store first, because the preference write below reads the value back from the
        // store.
        view.store.setRecentlyOpened(link);
        (new UserRepo(view.database)).setUserPreference(view.store.getUserUid(), "recentlyOpened", view.store.getRecentlyOpened());
        Intent intent = new Intent(view, MainActivity.class);
        view.startActivity(intent);
        view.finish();
    }

    public DeeplinkViewExistsListener(DeeplinkView view, ShoppingListRepo repository, String link) {
        this.view = view;
        this.repository = repository;
        this.link = link;
    }
}
