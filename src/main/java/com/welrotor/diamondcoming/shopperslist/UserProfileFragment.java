/*
 * Read-only profile screen. onCreateView creates the Firebase root reference, the preferences
 * store and two disabled text fields. onViewCreated runs after it and relies on those fields: it
 * sets the title and asks UserRepo for the account stored under the saved user uid. It then walks
 * the current user's UserInfo entries and logs each provider id.
 */
package com.welrotor.diamondcoming.shopperslist;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.pelrivel.ismbasescreens.base.BaseFragment;
import com.google.firebase.auth.FirebaseAuth;

import k.d.a.a.callbacks.UserListener;
import shopping.model.UserAccount;
import app.data.repo.UserRepo;
import app.data.util.PrefsStore;
import com.google.firebase.auth.UserInfo;
import k.f.b.o.g0.j0;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

public class UserProfileFragment extends BaseFragment {

    public String fragmentTag = "UserProfileFragment";
    public DatabaseReference database;
    public PrefsStore appPreferences;
    public View rootView;
    public EditText nameField;
    public EditText emailField;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        backHandler.setTitle(getStringRes(R.string.profile_title), false);
        backHandler.setMenuItems(new int[0]);


        // database and appPreferences are set in onCreateView, which runs before this method, so
        // the repository is never built with a null reference.
        UserRepo userRepo = new UserRepo(database);
        userRepo.getUser(appPreferences.getUserUid(), new UserListener() {
            @Override
            public void onUserChanged(UserAccount user) {

                // A null account leaves both fields empty; the listener may fire again later with
                // new values.
                if (user != null ) {
                    nameField.setText(user.first_name);
                    emailField.setText(user.email);
                }
            }
        });

        FirebaseAuth mAuth = FirebaseAuth.getInstance();
        // This loop only logs providerInfo.getProviderId() for each entry; nothing on screen depends on it.
        for(UserInfo providerInfo : ((j0) mAuth.getCurrentUser()).k_3) {
            Log.v(fragmentTag, "user.getProviderId():");
            Log.v(fragmentTag, providerInfo.getProviderId());
            if(providerInfo.getProviderId().equals("facebook.com")) {
                System.out.println("User is signed in with Facebook");
            }
        }
    }

    @Override
    public String getFragmentTitle() {
        return fragmentTag;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        database = FirebaseDatabase.getInstance().getReference();
        appPreferences = new PrefsStore(getContext());

        rootView = inflater.inflate(R.layout.fragment_user_profile, container, false);
        nameField = rootView.findViewById(R.id.textName);
        // Both fields are disabled so the profile can be read but not edited.
        nameField.setEnabled(false);
        emailField = rootView.findViewById(R.id.textEmail);
        emailField.setEnabled(false);

        return rootView;
    }

    @Override
    public boolean consumesBackPress() {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();


        // Returns false for every item, so the selection is passed on to other handlers.
        return false;
    }
}
