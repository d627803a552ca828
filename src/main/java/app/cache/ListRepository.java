/*
 * Keeps an in-memory map of the signed-in user's shopping lists, keyed by gid, fed by two layers
 * of database listeners. sync() clears state and listens on the user's list index; each index
 * child that arrives starts a second query on the shopping-lists path filtered by that gid, whose
 * ListChangeListener writes the list into listsById. Index changes update last_opened in place and
 * index removals drop the entry. getShoppingLists() hands out a copy sorted by most recently
 * opened. queries and listeners are parallel lists, and reset() relies on the i-th listener
 * belonging to the i-th query.
 */
package app.cache;

import android.content.Context;
import android.util.Log;

import app.data.repo.ShoppingListRepo;
import app.data.util.PrefsStore;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.Query;
import com.google.firebase.database.core.ChildEventRegistration;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ChildEventListener;
import shopping.model.ShoppingList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

public class ListRepository {

    public DatabaseReference store;
    public Context context;

    /**
     * Shared with every ListChangeListener through its owner reference; reset replaces it rather
     * than clearing it.
     */
    public HashMap<String, ShoppingList> listsById;

    public PrefsStore prefs;

    /**
     * The index query and its listener, kept so reset can detach them.
     */
    public Query query;
    public ChildEventListener listener;

    /**
     * Parallel to listeners: entries are always added in pairs so index i matches in both.
     */
    public ArrayList<Query> queries;
    public ArrayList<ChildEventListener> listeners;

    public ListRepository(DatabaseReference store, Context context) {
        this.store = store;
        this.listsById = new HashMap<>();
        this.context = context;
        this.prefs = new PrefsStore(this.context);

        this.queries = new ArrayList<>();
        this.listeners = new ArrayList<>();
    }

    public ArrayList<ShoppingList> getShoppingLists() {
        // Copies the map values so sorting never touches listsById.
        ArrayList<ShoppingList> list = new ArrayList();
        for (Map.Entry<String, ShoppingList> entry : this.listsById.entrySet()) {
            list.add(entry.getValue());
        }
        // Descending by last_opened: lists opened at 300 and 100 come out as 300 then 100.
        Collections.sort(list, new Comparator<ShoppingList>() {
            @Override
            public int compare(ShoppingList lhs, ShoppingList rhs) {
                return Double.compare(rhs.last_opened, lhs.last_opened);
            }
        });

        Log.v("NumberOfList", ": +Number return " + list.size());
        return list;
    }

    public void sync() {
        // Runs first so a repeated sync detaches earlier listeners and starts from an empty map.
        this.reset();

        ShoppingListRepo shoppingListRepo = new ShoppingListRepo(this.store);
        String uid = this.prefs.getUserUid();
        DatabaseReference ref = shoppingListRepo.dbRef;
        // index of the user's lists: one child per list gid, valued with the last-opened time
        this.query = app.util.AppUtils.childPath(new StringBuilder("/"), ShoppingListRepo.userShoppingListsPath, "/", uid, ref);

        this.listener = new ChildEventListener() {
            @Override
            public void onChildAdded(DataSnapshot dataSnapshot, String previousChildName) {
                if (dataSnapshot.getKey() != null) {
                    // If the value is missing or not a Long, the cast or unboxing throws and
                    // lastOpen stays 1, which sorts the list below any larger time.
                    long lastOpen = 1L;
                    try {
                        lastOpen = (Long) dataSnapshot.getValue();
                    } catch (Exception e) {

                    }
                    String gid = dataSnapshot.getKey();
                    DatabaseReference listsRef = new ShoppingListRepo(store).dbRef;
                    // follow the list itself by its gid
                    Query listQuery = app.util.AppUtils.childEquals(new StringBuilder("/"), ShoppingListRepo.shoppingListsPath, listsRef, "gid", gid);
                    // The query and its listener are appended together to keep the two lists
                    // aligned.
                    queries.add(listQuery);
                    ListChangeListener listListener = new ListChangeListener(ListRepository.this, lastOpen);
                    listeners.add(listListener);
                    listQuery.addEventRegistration(new ChildEventRegistration(listQuery.repo, listListener, listQuery.getSpec()));
                }
            }

            @Override
            public void onChildChanged(DataSnapshot dataSnapshot, String previousChildName) {
                if (dataSnapshot.getKey() != null) {
                    long lastOpen = 1L;
                    try {
                        lastOpen = (Long) dataSnapshot.getValue();
                    } catch (Exception e) {

                    }
                    // Only lists already loaded are updated; an index change that arrives before
                    // the list itself is dropped.
                    ShoppingList shoppingList = listsById.get(dataSnapshot.getKey());

                    if (shoppingList != null) {
                        shoppingList.last_opened = lastOpen;
                        // Puts back the same object that was changed in place.
                        listsById.put(shoppingList.gid, shoppingList);
                    }

                }
            }

            @Override
            public void onChildRemoved(DataSnapshot dataSnapshot) {
                if (dataSnapshot.getKey() != null && listsById.get(dataSnapshot.getKey()) != null) {
                    listsById.remove(dataSnapshot.getKey());
                }

            }

            @Override
            public void onChildMoved(DataSnapshot dataSnapshot, String previousChildName) {

            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }

        };

        // Existing index children are delivered as onChildAdded, which starts a per-list query for
        // each.
        this.query.addChildEventListener(this.listener);
    }

    /**
     * Detaches the index listener, then each per-list listener by its matching index, and finally
     * swaps in an empty map.
     */
    public void reset() {
        if (this.query != null) {
            this.query.removeEventListener(this.listener);
        }

        int i = 0;
        for (Query q : this.queries) {
            if (q != null) {
                q.removeEventListener(this.listeners.get(i));
            }
            i++;
        }

        this.listsById = new HashMap<>();
    }

}
