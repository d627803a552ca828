/*
 * Shows the first-run choice screen with three buttons: register, sign in, or continue as a guest.
 * onCreate reads the saved theme choice before inflating the layout, so the theme and toolbar
 * colour match it. Register and sign-in start their own activities and close this one. The guest
 * button gets a sign-in task and hands its result to AnonymousSignInListener. The task is either
 * already complete, from an anonymous user who is still signed in, or sent as a new request.
 * onGuestSignedIn is the static step that records a signed-in user locally and in the database and
 * then opens MainActivity.
 */
package com.welrotor.diamondcoming.shopperslist;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;

import com.google.firebase.auth.FirebaseAuth;

import app.data.util.PrefsStore;
import app.shopper.handlers.AnonymousSignInListener;
import shopping.model.UserAccount;
import app.data.repo.UserRepo;
import com.google.android.gms.tasks.Tasks;
import k.f.a.b.h.h.ri;
import k.f.a.b.h.h.vf;
import k.f.a.b.h.h.vg;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import k.f.b.o.g0.e0;
import k.f.b.o.g0.j0;
import com.google.firebase.auth.FirebaseUser;
import k.f.b.o.x0;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

public class FirstSignUpActivity extends AppCompatActivity {

    /**
     * auth and database are assigned in onCreate. The guest click handler and onGuestSignedIn both
     * read them, so neither may run before onCreate.
     */
    public FirebaseAuth auth;
    public DatabaseReference database;

    public Button registerButton;
    public Button signInButton;
    public Button continueGuestButton;
    /**
     * Created in onCreate and also used by onGuestSignedIn to store the user id.
     */
    public PrefsStore prefs;
    /**
     * Keeps the toolbar colour picked in onCreate from the theme choice.
     */
    public int primaryColor;

    /**
     * A null user does nothing, so the screen stays open. Otherwise the cast user's h.g value is
     * saved through prefs.setUserUid and also becomes gid of a new UserAccount with an empty email
     * and provider "firebase", which UserRepo adds under database. The activity then finishes and
     * opens MainActivity. The cast throws ClassCastException if the user is not a j0.
     */
    public static void onGuestSignedIn(FirstSignUpActivity activity, FirebaseUser user) {
        if (user != null) {
            j0 firebaseUser = (j0) user;
            activity.prefs.setUserUid(firebaseUser.h.g);
            UserRepo userRepo = new UserRepo(activity.database);
            UserAccount account = new UserAccount();
            account.gid = firebaseUser.h.g;
            account.email = "";
            account.provider = "firebase";
            userRepo.addUser(account);
            activity.finish();
            activity.startActivity(new Intent(activity, MainActivity.class));
        }
    }

    public static String getScreenName(){
        return "FirstSignUpActivity";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.v("TracePath", "SI onCreate");
        prefs = new PrefsStore(getApplicationContext());
        // Theme choices 1 to 4 select blue-grey, purple, blue or green. Any other value, including
        // 0, keeps orange. For example, choice 3 gives AppThemeBlue.
        int dayTheme = R.style.AppThemeOrange;
        if(prefs.getThemeChoice() ==1)
            dayTheme = R.style.AppThemeBlueGrey;
        else if(prefs.getThemeChoice() ==2)
            dayTheme = R.style.AppThemePurple;
        else if(prefs.getThemeChoice() ==3)
            dayTheme = R.style.AppThemeBlue;
        else if(prefs.getThemeChoice() ==4)
            dayTheme = R.style.AppThemeGreen;
        // setTheme comes before setContentView so the inflated views pick up the chosen theme.
        setTheme(dayTheme);
        setContentView(R.layout.activity_first_sign_up);
        Toolbar toolbar = findViewById(R.id.my_toolbar);
        setSupportActionBar(toolbar);
        int color;
        // API 23 and later use the getColor overload that takes a Theme (here null); older
        // versions use the one-argument form. Both branches map the same choices to the same
        // colours, with colorPrimary as the fallback.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if(prefs.getThemeChoice() ==1)
                color = getResources().getColor(R.color.primary_1,null);
            else if(prefs.getThemeChoice() ==2)
                color = getResources().getColor(R.color.primary_2,null);
            else if(prefs.getThemeChoice() ==3)
                color = getResources().getColor(R.color.primary_3,null);
            else if(prefs.getThemeChoice() ==4)
                color = getResources().getColor(R.color.primary_4,null);
            else
                color = getResources().getColor(R.color.colorPrimary,null);


        }
        else{
            if(prefs.getThemeChoice() ==1)
                color = getResources().getColor(R.color.primary_1);
            else if(prefs.getThemeChoice() ==2)
                color = getResources().getColor(R.color.primary_2);
            else if(prefs.getThemeChoice() ==3)
                color = getResources().getColor(R.color.primary_3);
            else if(prefs.getThemeChoice() ==4)
                color = getResources().getColor(R.color.primary_4);
            else
                color = getResources().getColor(R.color.colorPrimary);


        }
        primaryColor = color;
        toolbar.setBackgroundColor(color);

        // getSupportActionBar is non-null here only because setSupportActionBar ran just above.
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white_24dp);
        // The toolbar is styled and then set to GONE, so it takes no layout space.
        toolbar.setVisibility(View.GONE);
        auth = FirebaseAuth.getInstance();
        database = FirebaseDatabase.getInstance().getReference();


        registerButton = findViewById(R.id.register);
        signInButton = findViewById(R.id.sign_in_button);
        continueGuestButton = findViewById(R.id.continue_guest);


        // Register and sign-in both finish this activity after starting the next one, so Back from
        // those screens does not return here.
        registerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent registerIntent = new Intent(FirstSignUpActivity.this, RegisterActivity.class);
                FirstSignUpActivity.this.startActivity(registerIntent);
                FirstSignUpActivity.this.finish();
            }

        });
        signInButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent signInIntent = new Intent(FirstSignUpActivity.this, SignInToContinueActivity.class);
                FirstSignUpActivity.this.startActivity(signInIntent);
                FirstSignUpActivity.this.finish();
            }

        });
        continueGuestButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                final FirstSignUpActivity targetActivity = FirstSignUpActivity.this;
                FirebaseAuth firebaseAuth = targetActivity.auth;
                FirebaseUser currentUser = firebaseAuth.getCurrentUser();
                Task signInTask;
                // Only an anonymous user who is still signed in is reused with no request. A
                // signed-in non-anonymous user, or no user at all, takes the else branch.
                if (currentUser != null && currentUser.isAnonymous()) {
                    // Complete directly with the current user
                    j0 existingUser = (j0) firebaseAuth.getCurrentUser();
                    existingUser.p = false;
                    // Tasks.forResult gives a task that is already complete, so the listener added
                    // below runs without waiting on any request.
                    signInTask = Tasks.forResult(new e0(existingUser));
                } else {
                    // Send a new sign-in request
                    vf authApi = firebaseAuth.e_3;
                    FirebaseApp app = firebaseAuth.getApp();
                    x0 callback = new x0(firebaseAuth);
                    String tenantId = firebaseAuth.getTenantId();
                    // The request is built with the tenant id and receives the app and the
                    // callback through d and f. It is then passed to authApi.b, whose returned
                    // task stands for the pending result.
                    ri request = new vg(tenantId);
                    request.d(app);
                    request.f(callback);
                    signInTask = authApi.b(request);
                }
                // Passing the activity scopes the listener: it is removed when the activity stops,
                // so a result that arrives after that is not delivered.
                signInTask.addOnCompleteListener(targetActivity, new AnonymousSignInListener(targetActivity));


            }

        });



    }

    @Override
    public void onStart() {
        super.onStart();

    }
    @Override
    public void onStop() {
        super.onStop();

    }



}
