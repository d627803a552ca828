/*
 * Answers whether a queried user node exists by passing the snapshot's exists flag to the listener
 * cast as EmailCheckListener, logging under the tag HowIsUser.
 */
package app.data.repo;

import android.util.Log;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import app.shopper.handlers.EmailCheckListener;
import k.d.a.a.callbacks.UserExistsListener;

public class UserExistsCallback implements ValueEventListener {
    public final UserExistsListener listener;

    public UserExistsCallback(UserRepo repo, UserExistsListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        Log.v("HowIsUser", dataSnapshot.toString());
        ((EmailCheckListener) listener).onEmailCheckResult(dataSnapshot.exists());
    }

    @Override
    public void onCancelled(DatabaseError databaseError) {
        // Cancellation reports false, so to the listener a failed query looks the same as a
        // missing user.
        Log.v("HowIsUser", "onCancelled...");
        ((EmailCheckListener) listener).onEmailCheckResult(Boolean.FALSE);
    }
}
