package app.cache;

import android.util.Log;

import shopping.model.ShoppingList;

/**
 * Mirrors one shopping list into its owner's listsById under the list's gid. timestamp is the
 * last-opened time read from the user's index when this listener was created.
 */
public class ListChangeListener implements k.f.b.r.a {

    public final ListRepository owner;
    public final long timestamp;

    public ListChangeListener(ListRepository owner, long timestamp) {
        this.owner = owner;
        this.timestamp = timestamp;
    }

    @Override
    public void c(k.f.b.r.b dataSnapshot, String previousChildName) {
        ShoppingList shoppingList = k.f.b.r.x.z0.p.a.b(dataSnapshot.a_5.g.getValue(), ShoppingList.class);
        Log.v("NumberOfList", ": +1");
        if (shoppingList != null) {
            // The last-opened time from the index replaces whatever value the decoded list
            // carried.
            shoppingList.last_opened = this.timestamp;
            this.owner.listsById.put(shoppingList.gid, shoppingList);
        }
    }

    @Override
    public void b(k.f.b.r.b dataSnapshot, String previousChildName) {
        ShoppingList shoppingList = k.f.b.r.x.z0.p.a.b(dataSnapshot.a_5.g.getValue(), ShoppingList.class);
        if (shoppingList != null) {
            // keep the last-opened time already recorded for this list; a list taken off the
            // user's index has no entry and stays out
            ShoppingList old = this.owner.listsById.get(shoppingList.gid);
            if (old != null) {
                shoppingList.last_opened = old.last_opened;
                this.owner.listsById.put(shoppingList.gid, shoppingList);
            }
        }
    }

    @Override
    public void d(k.f.b.r.b dataSnapshot) {
        ShoppingList shoppingList = k.f.b.r.x.z0.p.a.b(dataSnapshot.a_5.g.getValue(), ShoppingList.class);
        if (shoppingList != null) {
            this.owner.listsById.remove(shoppingList.gid);
        }
    }

    @Override
    public void e(k.f.b.r.b dataSnapshot, String previousChildName) {

    }

    @Override
    public void a(k.f.b.r.c databaseError) {

    }
}
