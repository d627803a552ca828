/*
 * Reports a UserAccount from a value event to a UserListener, taking the account from the first
 * child of the snapshot and logging each step under HowIsUser.
 */
package app.data.repo;

import android.util.Log;

import java.util.Iterator;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import k.d.a.a.callbacks.UserListener;
import shopping.model.UserAccount;

public class UserProfileCallback implements ValueEventListener {
    public final UserListener listener;

    public UserProfileCallback(UserRepo repo, UserListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        Log.v("HowIsUser", dataSnapshot.toString());
        if (dataSnapshot.getValue() == null) {
            listener.onUserChanged(null);
            return;
        }
        // Only the first child is reported.
        Iterator<DataSnapshot> children = dataSnapshot.getChildren().iterator();
        // If the value is present but has no children, neither branch runs and the listener is not
        // called.
        if (children.hasNext()) {
            UserAccount userAccount = children.next().getValue(UserAccount.class);
            Log.v("HowIsUser", userAccount.toMap().toString());
            listener.onUserChanged(userAccount);
        }
    }

    @Override
    public void onCancelled(DatabaseError databaseError) {
        // Cancellation reports null, as an absent node does.
        Log.v("HowIsUser", "onCancelled...");
        listener.onUserChanged(null);
    }
}
