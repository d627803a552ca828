/*
 * Manages shopping lists and the two index nodes tying users to lists: userShoppingLists keyed by
 * user then list, and shoppingListUsers keyed by list then user, each entry holding a seconds
 * timestamp or 0. Reads use single-shot listeners that report a ShoppingList or an existence flag,
 * with null or false on cancellation. The linking, touching and adding methods each write both
 * indexes, so a link recorded in one direction is recorded in the other too.
 */
package app.data.repo;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import k.d.a.a.callbacks.ShoppingListListener;
import k.d.a.a.callbacks.ExistsListener;
import shopping.model.ShoppingList;

import app.util.AppUtils;

public class ShoppingListRepo {
    public static String shoppingListsPath;
    public static String userShoppingListsPath;
    public static String shoppingListUsersPath;
    public DatabaseReference dbRef;

    static {
        AppUtils.ensureInitialized();
        shoppingListsPath = "shoppingLists";
        AppUtils.ensureInitialized();
        userShoppingListsPath = "userShoppingLists";
        AppUtils.ensureInitialized();
        shoppingListUsersPath = "shoppingListUsers";
    }

    public ShoppingListRepo(DatabaseReference dbRef) {
        this.dbRef = dbRef;
    }

    public Query shoppingListRef(String shoppingListGid) {
        return dbRef.child("/" + shoppingListsPath + "/" + shoppingListGid);
    }

    public void getShoppingList(final String shoppingListGid, final ShoppingListListener listener) {
        final Query ref = dbRef.child("/" + shoppingListsPath + "/" + shoppingListGid);
        ref.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                ShoppingList shoppingList = dataSnapshot.getValue(ShoppingList.class);
                listener.onShoppingListChanged(shoppingList);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                listener.onShoppingListChanged(null);
            }
        });
    }

    public void checkUserInShoppingList(String user_gid, String shopping_list_gid, final ExistsListener listener) {
        // Existence is checked only in userShoppingLists, under user then list; shoppingListUsers
        // is not consulted.
        final Query ref = dbRef.child(userShoppingListsPath).child(user_gid).child(shopping_list_gid);
        ref.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                listener.onExists(dataSnapshot.exists());
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                // A cancelled read reports false, the same as a missing link.
                listener.onExists(false);
            }
        });
    }

    /**
     * Both index entries get the same timestamp, so the two directions agree on the last visit.
     */
    public void touchShoppingList(String gid, String userGid) {
        if(!AppUtils.isNotEmpty(gid)) {return;}
        // Seconds since the epoch from Calendar, cast to int; e.g. 5,250 ms gives 5.
        int unixTime = (int)(Calendar.getInstance().getTimeInMillis() / 1000L);

        //Store last visit in userShoppingLists table.
        dbRef.child("/" + userShoppingListsPath + "/" + userGid + "/" + gid).setValue(unixTime);
        //Store last visit in shoppingListUsers table.
        dbRef.child("/" + shoppingListUsersPath + "/" + gid + "/" + userGid).setValue(unixTime);
    }

    public void linkUserToShoppingList(String userGid, String shoppingListGid) {
        // The user-side entry is written as 0 while the list side gets the current time;
        // touchShoppingList later replaces the 0 with a visit time.
        int unixTime = (int)(Calendar.getInstance().getTimeInMillis() / 1000L);

        //Store shopping list gid in userShoppingLists table.
       dbRef.child("/" + userShoppingListsPath + "/" + userGid + "/" + shoppingListGid).setValue(0);

        //Store user gid in shoppingListUsers table.
        dbRef.child("/" + shoppingListUsersPath + "/" + shoppingListGid + "/" + userGid).setValue(unixTime);
    }

    public String addShoppingList(ShoppingList shoppingList) {
        // The push key is generated on the client and becomes the list gid before either index
        // entry is written with it.
        shoppingList.gid = dbRef.child(shoppingListsPath).push().getKey();
        Map<String, Object> shoppingListValues = shoppingList.toMap();
        long unixTime = System.currentTimeMillis() / 1000L;
        shoppingListValues.put("insert_date", unixTime);

        Map<String, Object> childUpdates = new HashMap<>();
        childUpdates.put("/" + shoppingListsPath + "/" + shoppingList.gid, shoppingListValues);

        //Store shopping_list_gid in userShoppingLists table.
        dbRef.child("/" + userShoppingListsPath + "/" + shoppingList.user_gid + "/" + shoppingList.gid).setValue(0);
        //Store user_gid in shoppingListUsers table.
        dbRef.child("/" + shoppingListUsersPath + "/" + shoppingList.gid + "/" + shoppingList.user_gid).setValue(unixTime);


        // The two index setValue calls above are separate writes issued before this one; only the
        // list node itself goes through this updateChildren call.
        dbRef.updateChildren(childUpdates);
        return shoppingList.gid;
    }
}
