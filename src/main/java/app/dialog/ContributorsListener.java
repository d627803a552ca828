/*
 * Keeps a contributor fragment's list in step with a Firebase value listener. Each snapshot first
 * empties the adapter and shows the invite panel. It then looks up every child key except the
 * current user's uid through the user repository. Each account that comes back is added unless one
 * with the same gid is already listed, and the invite and contributors panels are toggled by
 * whether the adapter has items. On cancellation the panels are set from the items already loaded.
 */
package app.dialog;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import android.util.Log;
import android.view.View;

import k.d.a.a.callbacks.UserListener;
import app.data.repo.UserRepo;
import com.welrotor.diamondcoming.shopperslist.Dialog.ContributorFragment;
import shopping.model.UserAccount;

import java.util.ArrayList;

public class ContributorsListener implements ValueEventListener {

    public final ContributorFragment contributorFragment;
    public final UserRepo repository;

    public ContributorsListener(ContributorFragment fragment, UserRepo userRepo) {

        contributorFragment = fragment;
        repository = userRepo;
    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {

        // The list is cleared first, so each snapshot replaces the previous contents, and the
        // invite panel shows until a contributor is added.
        contributorFragment.adapter.contributors = new ArrayList<>();
        contributorFragment.adapter.notifyDataSetChanged();
        contributorFragment.inviteShareContainer.setVisibility(View.VISIBLE);
        contributorFragment.contributorsContainer.setVisibility(View.GONE);


        // Child keys are user uids; each key is compared with the current user and then passed to
        // getUser.
        for (DataSnapshot invitationSnapshot : dataSnapshot.getChildren()) {

            Log.v("USERS_BUDGET",
                    contributorFragment.userPrefs.getUserUid() + " / " + invitationSnapshot.getKey());
            // skip the current user
            if(!contributorFragment.userPrefs.getUserUid().equals(invitationSnapshot.getKey())) {

                // get the account
                repository.getUser(invitationSnapshot.getKey(), new UserListener() {

                    @Override
                    public void onUserChanged(UserAccount user) {
                        // A null account is ignored and leaves the panels as they are.
                        if (user != null) {

                            boolean found = false;

                            // Guards against duplicates, for example when the callback runs more
                            // than once for the same account.
                            for (UserAccount us : contributorFragment.adapter.contributors) {

                                if (us.gid.equals(user.gid)) {
                                    found = true;
                                    break;
                                }
                            }

                            if (!found) {
                                contributorFragment.adapter.contributors.add(user);

                            }

                            contributorFragment.adapter.notifyDataSetChanged();

                            // A user was just added or was already present, so the count is at
                            // least 1 here and the contributors panel shows.
                            if (contributorFragment.adapter.getItemCount() > 0) {

                                contributorFragment.inviteShareContainer.setVisibility(View.GONE);
                                contributorFragment.contributorsContainer.setVisibility(View.VISIBLE);
                            } else {
                                contributorFragment.inviteShareContainer.setVisibility(View.VISIBLE);
                                contributorFragment.contributorsContainer.setVisibility(View.GONE);
                            }
                        }
                    }
                });
            }
        }
    }

    @Override
    public void onCancelled(DatabaseError databaseError) {
        // Leaves the list untouched and only sets the panels from the count already loaded.
        if (contributorFragment.adapter.getItemCount() > 0) {

            contributorFragment.inviteShareContainer.setVisibility(View.GONE);
            contributorFragment.contributorsContainer.setVisibility(View.VISIBLE);
        } else {
            contributorFragment.inviteShareContainer.setVisibility(View.VISIBLE);
            contributorFragment.contributorsContainer.setVisibility(View.GONE);
        }
    }

}
