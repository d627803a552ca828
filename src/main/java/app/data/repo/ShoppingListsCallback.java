/*
 * Maps each child of a value event to a ShoppingList, appends it to the caller's list, and passes
 * the list to the listener cast as MainActivity.ShoppingListsReceiver, both on success and on
 * cancellation.
 */
package app.data.repo;

import com.welrotor.diamondcoming.shopperslist.MainActivity;

import java.util.ArrayList;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import k.d.a.a.callbacks.ShoppingListsTarget;
import shopping.model.ShoppingList;

public class ShoppingListsCallback implements ValueEventListener {
    public final ArrayList shoppingLists;
    public final ShoppingListsTarget listener;

    public ShoppingListsCallback(ShoppingListRepo repo, ArrayList shoppingLists, ShoppingListsTarget listener) {
        this.shoppingLists = shoppingLists;
        this.listener = listener;
    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        // The list is not cleared first, so each delivery adds to its earlier contents.
        for (DataSnapshot postSnapshot : dataSnapshot.getChildren()) {
            ShoppingList shoppingList = postSnapshot.getValue(ShoppingList.class);
            this.shoppingLists.add(shoppingList);
        }
        ((MainActivity.ShoppingListsReceiver) listener).onShoppingListsLoaded(shoppingLists);
    }

    /**
     * A cancelled read still delivers the list unchanged; the listener must be a
     * ShoppingListsReceiver or the cast throws ClassCastException.
     */
    @Override
    public void onCancelled(DatabaseError databaseError) {
        ((MainActivity.ShoppingListsReceiver) listener).onShoppingListsLoaded(shoppingLists);
    }
}
