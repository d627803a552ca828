/*
 * Reads and writes user records under the users node, keyed by user gid. getUser reads once and
 * maps the node to a UserAccount, reporting null when it is absent or the read is cancelled. The
 * preference writers touch only the preferences child: setUserPreferences replaces it whole, while
 * the others set a single key within it.
 */
package app.data.repo;

import java.util.HashMap;
import java.util.Map;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import k.d.a.a.callbacks.UserListener;
import shopping.model.UserAccount;

import app.util.AppUtils;

public class UserRepo {
    public static String usersPath;
    public DatabaseReference dbRef;

    static {
        AppUtils.ensureInitialized();
        usersPath = "users";
    }

    public UserRepo(DatabaseReference dbRef) {
        this.dbRef = dbRef;
    }

    /**
     * Builds the query for one user node without reading it.
     */
    public Query userRef(String userGid) {
        return dbRef.child("/" + usersPath + "/" + userGid);
    }

    public void getUser(final String userGid, final UserListener listener) {
        final Query ref = dbRef.child("/" + usersPath + "/" + userGid);
        ref.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                UserAccount userAccount =  dataSnapshot.getValue(UserAccount.class);
                if(userAccount==null) {
                    listener.onUserChanged(null);
                    return;
                }
                listener.onUserChanged(userAccount);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                listener.onUserChanged(null);
            }
        });
    }

    public void setUserPreferences(String userGid, Map<String, Object> newPreferences) {
        if(!AppUtils.isNotEmpty(userGid)) {return;}

        Map<String, Object> preferences = new HashMap<>();
        // A path key in updateChildren replaces the whole preferences node, so keys missing from
        // newPreferences, prefToken included, are removed.
        preferences.put("/" + usersPath + "/" + userGid + "/preferences", newPreferences);

        dbRef.updateChildren(preferences);
    }

    public void setUserPreference(String userGid, String propertyName, Object propertyValue) {
        if(!AppUtils.isNotEmpty(userGid)) {return;}

        Map<String, Object> preferences = new HashMap<>();
        // Only this one key under preferences changes and sibling preferences stay, e.g.
        // propertyName theme writes preferences/theme under the user node.
        preferences.put("/" + usersPath + "/" + userGid  + "/preferences/" + propertyName, propertyValue);

        dbRef.updateChildren(preferences);
    }

    /**
     * Same effect as setUserPreference under another name.
     */
    public void updateSetting(String userGid, String propertyName, Object propertyValue) { setUserPreference(userGid, propertyName, propertyValue); }

    public void setPrefToken(String userGid, String token) {
        if(!AppUtils.isNotEmpty(userGid)) {return;}

        // Writes the token at the same place setUserPreference would use for propertyName
        // prefToken.
        dbRef.child("/" + usersPath + "/" + userGid + "/preferences/prefToken").setValue(token);
    }

    public String addUser(UserAccount userAccount) {
        // The caller must set gid beforehand; unlike addItem, addCategory and addShoppingList, no
        // push key is made here.
        Map<String, Object> userAccountValues = userAccount.toMap();
        long unixTime = System.currentTimeMillis() / 1000L;
        userAccountValues.put("insert_date", unixTime);

        Map<String, Object> childUpdates = new HashMap<>();
        childUpdates.put("/" + usersPath + "/" + userAccount.gid, userAccountValues);

        //Save to firebase:
        dbRef.updateChildren(childUpdates);
        return userAccount.gid;
    }
}
