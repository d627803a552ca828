/*
 * Shows a screen where the user types an e-mail address and asks the Firebase auth backend to send
 * a password reset message to it. onCreate applies the saved theme, colours the toolbar, wires the
 * two buttons and fetches the FirebaseAuth instance. The reset click validates the address, shows
 * a progress dialog and hands the request's outcome to PasswordResetListener on the main thread.
 * An auth state listener is attached in onStart and detached in onStop, so both rely on mAuth
 * having been set in onCreate.
 */
package com.welrotor.diamondcoming.shopperslist;

import android.app.ProgressDialog;
import android.os.Build;
import android.os.Bundle;
import android.util.Patterns;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.google.firebase.auth.FirebaseAuth;

import app.shopper.handlers.PasswordResetListener;
import app.data.util.PrefsStore;
import com.google.android.gms.common.internal.Preconditions;
import k.f.a.b.h.h.ri;
import k.f.a.b.h.h.tg;
import k.f.a.b.h.h.vf;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.FirebaseDatabase;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.auth.ActionCodeSettings;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

public class PasswordForgottenActivity extends AppCompatActivity {

    /**
     * Assigned near the end of onCreate; the reset click handler and onStart read it later, so
     * neither may run before onCreate has finished.
     */
    public FirebaseAuth mAuth;
    /**
     * Added to mAuth in every onStart and removed in every onStop, so registrations from this
     * screen do not pile up across start and stop cycles.
     */
    public FirebaseAuth.AuthStateListener mAuthListener;

    public EditText textEmail;
    /**
     * Created once in onCreate and reused for every reset attempt; it is shown only after the
     * address has passed validation.
     */
    public ProgressDialog progressDialog;
    public Button signInButton;
    public Button resetButton;
    /**
     * Read repeatedly in onCreate to pick both the theme and the toolbar colour; it is built from
     * the application context, not from the activity.
     */
    public PrefsStore prefs;
    public int primaryColor;

    public PasswordForgottenActivity() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        prefs = new PrefsStore(getApplicationContext());
        // The theme has to be applied before setContentView so the inflated views use it. Choices
        // 1 to 3 map to their own themes, and any other value, including 4, falls back to the
        // orange theme.
        if (prefs.getThemeChoice() == 1) {
            setTheme(R.style.AppThemeBlueGrey);
        } else if (prefs.getThemeChoice() == 2) {
            setTheme(R.style.AppThemePurple);
        } else if (prefs.getThemeChoice() == 3) {
            setTheme(R.style.AppThemeBlue);
        } else {
            setTheme(R.style.AppThemeOrange);
        }

        setContentView(R.layout.activity_password_forgotten);

        Toolbar myToolbar = findViewById(R.id.my_toolbar);
        setSupportActionBar(myToolbar);
        // Resources.getColor with a Theme argument exists only from API 23 (M), so older devices
        // use the single-argument form. The colour ladder has its own branch for 4, so choice 4
        // gets the orange theme but a primary_4 toolbar, and any value outside 1 to 4 gets
        // colorPrimary.
        int currentapiVersion = Build.VERSION.SDK_INT;
        if (currentapiVersion >= Build.VERSION_CODES.M) {
            if (prefs.getThemeChoice() == 1) {
                primaryColor = getResources().getColor(R.color.primary_1, null);
            } else if (prefs.getThemeChoice() == 2) {
                primaryColor = getResources().getColor(R.color.primary_2, null);
            } else if (prefs.getThemeChoice() == 3) {
                primaryColor = getResources().getColor(R.color.primary_3, null);
            } else if (prefs.getThemeChoice() == 4) {
                primaryColor = getResources().getColor(R.color.primary_4, null);
            } else {
                primaryColor = getResources().getColor(R.color.colorPrimary, null);
            }
        } else {
            if (prefs.getThemeChoice() == 1) {
                primaryColor = getResources().getColor(R.color.primary_1);
            } else if (prefs.getThemeChoice() == 2) {
                primaryColor = getResources().getColor(R.color.primary_2);
            } else if (prefs.getThemeChoice() == 3) {
                primaryColor = getResources().getColor(R.color.primary_3);
            } else if (prefs.getThemeChoice() == 4) {
                primaryColor = getResources().getColor(R.color.primary_4);
            } else {
                primaryColor = getResources().getColor(R.color.colorPrimary);
            }
        }
        myToolbar.setBackgroundColor(primaryColor);
        ActionBar actionBar = getSupportActionBar();
        // Shows the up arrow; a tap on it arrives in onOptionsItemSelected as android.R.id.home.
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle("Password Reset");
        actionBar.setDisplayShowHomeEnabled(true);
        progressDialog = new ProgressDialog(this);

        FirebaseDatabase.getInstance().getReference();

        textEmail = findViewById(R.id.textEmail);


        resetButton = findViewById(R.id.passwordForgot);
        signInButton = findViewById(R.id.buttonSignIn);

        // Sign-in only closes this screen, which returns the user to whichever activity sits below
        // it in the back stack.
        signInButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();
            }
        });
        resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int errors = 0;

                if (textEmail.getText().toString().length() <= 0) {
                    errors++;
                    textEmail.setEnabled(true);
                    textEmail.setError(getString(R.string.required));
                } else if (!Patterns.EMAIL_ADDRESS.matcher(textEmail.getText().toString()).matches()) {
                    errors++;
                    textEmail.setEnabled(true);
                    textEmail.setError(getString(R.string.invalid_email));
                } else {
                    textEmail.setError(null);
                }

                // Returning here keeps the progress dialog hidden, and no request is sent while
                // the address is rejected.
                if (errors > 0) {
                    Toast.makeText(PasswordForgottenActivity.this, getString(R.string.new_expense_correct_error_please), Toast.LENGTH_LONG).show();
                    return;
                }
                //if validations are ok
                progressDialog.setMessage(getString(R.string.password_forgot_wait));
                progressDialog.show();

                // send the password reset e-mail through the Firebase auth backend
                String email = textEmail.getText().toString();
                FirebaseAuth auth = mAuth;
                // Preconditions.checkNotEmpty throws IllegalArgumentException on an empty string;
                // the validation above has already rejected that case, so these checks do not fire
                // for input that reaches this point.
                Preconditions.checkNotEmpty(email);
                Preconditions.checkNotEmpty(email);
                ActionCodeSettings settings = new ActionCodeSettings(new ActionCodeSettings.Builder());
                settings.o = 1;
                vf api = auth.e_3;
                FirebaseApp app = auth.getApp();
                String tenantId = auth.getTenantId();
                settings.o = 1;
                ri request = new tg(email, settings, tenantId, "sendPasswordResetEmail");
                request.d(app);
                Task task = api.b(request);
                PasswordResetListener listener = new PasswordResetListener(PasswordForgottenActivity.this);
                // TaskExecutors.MAIN_THREAD makes the listener run on the UI thread, so it can
                // touch this activity's views. The listener is not tied to the activity lifecycle
                // and can still run after the screen has stopped.
                task.addOnCompleteListener(TaskExecutors.MAIN_THREAD, listener);
            }
        });

        // Set after the click listeners are installed; this is enough because no click can be
        // handled until onCreate returns.
        mAuth = FirebaseAuth.getInstance();


        //listener for Firebase auth state changes
        mAuthListener = (new FirebaseAuth.AuthStateListener() {
            @Override
            public void onAuthStateChanged(FirebaseAuth firebaseAuth) {
                FirebaseUser user = firebaseAuth.getCurrentUser();
            }


        });
    }

    @Override
    public void onStop() {
        super.onStop();

        // The null check covers a listener that was never assigned; the object removed is the same
        // one onStart added, which keeps additions and removals paired.
        FirebaseAuth.AuthStateListener listener = this.mAuthListener;
        if (listener != null) {
            this.mAuth.authStateListeners.remove(listener);
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The up arrow enabled in onCreate finishes the screen; every item, including this one,
        // still goes through the default handling in super.
        if (menuItem.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onStart() {
        super.onStart();
        //attaching the auth state listener
        this.mAuth.addAuthStateListener(this.mAuthListener);
    }
}
