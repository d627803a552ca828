package app.cache;

import android.content.Context;
import android.util.Log;

import app.data.repo.ShoppingListRepo;
import app.data.util.PrefsStore;
import k.f.b.r.g;
import k.f.b.r.o_2;
import shopping.model.ShoppingList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the user's shopping lists in memory, keyed by gid. queries and listeners are parallel
 * lists: the listener at index i belongs to the query at index i, and reset depends on that
 * pairing.
 */
public class ListRepository {

    public g store;
    public Context context;

    public HashMap<String, ShoppingList> listsById;

    public PrefsStore prefs;

    public o_2 query;
    public k.f.b.r.a listener;

    public ArrayList<o_2> queries;
    public ArrayList<k.f.b.r.a> listeners;

    public ListRepository(g store, Context context) {
        this.store = store;
        this.listsById = new HashMap<>();
        this.context = context;
        this.prefs = new PrefsStore(this.context);

        this.queries = new ArrayList<>();
        this.listeners = new ArrayList<>();
    }

    /**
     * Returns a new list of the cached entries, most recently opened first. Passing rhs before lhs
     * to Double.compare sorts in descending order, so last_opened values 300, 100, 200 come out as
     * 300, 200, 100. An empty cache gives an empty list.
     */
    public ArrayList<ShoppingList> getShoppingLists() {
        ArrayList<ShoppingList> list = new ArrayList();
        for (Map.Entry<String, ShoppingList> entry : this.listsById.entrySet()) {
            list.add(entry.getValue());
        }
        Collections.sort(list, new Comparator<ShoppingList>() {
            @Override
            public int compare(ShoppingList lhs, ShoppingList rhs) {
                return Double.compare(rhs.last_opened, lhs.last_opened);
            }
        });

        Log.v("NumberOfList", ": +Number return " + list.size());
        return list;
    }

    /**
     * Calls reset first so a repeated sync does not leave an earlier set of listeners writing into
     * listsById.
     */
    public void sync() {
        this.reset();

        ShoppingListRepo shoppingListRepo = new ShoppingListRepo(this.store);
        String uid = this.prefs.getUserUid();
        g ref = shoppingListRepo.dbRef;
        // index of the user's lists: one child per list gid, valued with the last-opened time
        this.query = app.util.AppUtils.childPath(new StringBuilder("/"), ShoppingListRepo.userShoppingListsPath, "/", uid, ref);

        this.listener = new k.f.b.r.a() {
            @Override
            public void c(k.f.b.r.b dataSnapshot, String previousChildName) {
                if (dataSnapshot.b() != null) {
                    // 1 stays as the last-opened time when the value is missing or is not a Long,
                    // because the failed cast is swallowed.
                    long lastOpen = 1L;
                    try {
                        lastOpen = (Long) dataSnapshot.c();
                    } catch (Exception e) {

                    }
                    String gid = dataSnapshot.b();
                    g listsRef = new ShoppingListRepo(store).dbRef;
                    // follow the list itself by its gid
                    o_2 listQuery = app.util.AppUtils.childEquals(new StringBuilder("/"), ShoppingListRepo.shoppingListsPath, listsRef, "gid", gid);
                    // The query and its listener are added together so that reset can match them
                    // by index.
                    queries.add(listQuery);
                    ListChangeListener listListener = new ListChangeListener(ListRepository.this, lastOpen);
                    listeners.add(listListener);
                    listQuery.b(new k.f.b.r.x.b(listQuery.a_5, listListener, listQuery.e()));
                }
            }

            @Override
            public void b(k.f.b.r.b dataSnapshot, String previousChildName) {
                if (dataSnapshot.b() != null) {
                    long lastOpen = 1L;
                    try {
                        lastOpen = (Long) dataSnapshot.c();
                    } catch (Exception e) {

                    }
                    // Only a list that is already loaded gets the new time. A time that arrives
                    // before its list has loaded is not kept.
                    ShoppingList shoppingList = listsById.get(dataSnapshot.b());

                    if (shoppingList != null) {
                        shoppingList.last_opened = lastOpen;
                        listsById.put(shoppingList.gid, shoppingList);
                    }

                }
            }

            @Override
            public void d(k.f.b.r.b dataSnapshot) {
                if (dataSnapshot.b() != null && listsById.get(dataSnapshot.b()) != null) {
                    listsById.remove(dataSnapshot.b());
                }

            }

            @Override
            public void e(k.f.b.r.b dataSnapshot, String previousChildName) {

            }

            @Override
            public void a(k.f.b.r.c databaseError) {

            }

        };

        this.query.a(this.listener);
    }

    public void reset() {
        if (this.query != null) {
            this.query.h(this.listener);
        }

        // Each query is paired with the listener at the same index, so both lists must keep the
        // same length and order.
        int i = 0;
        for (o_2 q : this.queries) {
            if (q != null) {
                q.h(this.listeners.get(i));
            }
            i++;
        }

        // Listeners read owner.listsById on every event, so they write into this new map from now
        // on.
        this.listsById = new HashMap<>();
    }

}
