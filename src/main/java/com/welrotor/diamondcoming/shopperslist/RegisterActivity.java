/*
 * Runs the sign-up screen. It checks the name, e-mail, password and terms box, then looks the
 * e-mail up under the users path of the Realtime Database and hands the answer to
 * EmailCheckListener. signUpWithEmail either links an e-mail credential to an anonymous Firebase
 * user or creates a new account, and the outcome goes to RegisterLinkListener or
 * RegisterSignInListener. When the auth state listener sees a non-anonymous user,
 * handleAuthStateChanged stores the user's details and push token, writes a UserAccount and moves
 * on to the next screen.
 */
package com.welrotor.diamondcoming.shopperslist;

import android.app.ProgressDialog;
import android.app.backup.BackupManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.Patterns;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.iid.FirebaseInstanceId;

import app.shopper.handlers.EmailCheckListener;
import app.shopper.handlers.RegisterLinkListener;
import app.shopper.handlers.RegisterSignInListener;
import shopping.model.UserAccount;
import app.data.repo.UserExistsCallback;
import app.data.repo.UserRepo;
import app.data.util.PrefsStore;
import com.google.android.gms.common.internal.Preconditions;
import k.f.a.b.h.h.ri;
import k.f.a.b.h.h.vf;
import k.f.a.b.h.h.yf;
import com.google.firebase.FirebaseApp;
import k.f.b.o.g0.j0;
import com.google.firebase.auth.FirebaseUser;
import k.f.b.o.x0;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.auth.EmailAuthCredential;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

/**
 * A sign-up screen that registers via email/password.
 */
public class RegisterActivity extends AppCompatActivity {

    /**
     * Assigned late in onCreate; onStart, onStop and signUpWithEmail all read it, so none of them
     * may run before onCreate has finished.
     */
    public FirebaseAuth mAuth;
    /**
     * Registered in onStart and removed in onStop. Firebase calls a newly added listener once with
     * the current state, so a user who is already signed in non-anonymously when the screen starts
     * goes through handleAuthStateChanged at once.
     */
    public FirebaseAuth.AuthStateListener mAuthListener;

    public EditText nameField;
    public EditText emailField;
    public EditText passwordField;
    public Button signUpButton;
    public Button signInButton;
    public CheckBox termsCheck;
    /**
     * Root reference of the Realtime Database; handleAuthStateChanged replaces it with a fresh
     * root reference once a push token is available.
     */
    public DatabaseReference database;
    public PrefsStore prefs;
    public int primaryColor;

    /**
     * Defaults to true and is overwritten only when the launching intent carries extras; a missing
     * "first_time" key also yields true.
     */
    public boolean firstTime = true;

    public RegisterActivity() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefs = new PrefsStore(getApplicationContext());
        // The theme is set before setContentView so the inflated layout uses it. Choices 1 to 3
        // select their own themes, and anything else, 4 included, selects orange.
        if (prefs.getThemeChoice() == 1) {
            setTheme(R.style.AppThemeBlueGrey);
        } else if (prefs.getThemeChoice() == 2) {
            setTheme(R.style.AppThemePurple);
        } else if (prefs.getThemeChoice() == 3) {
            setTheme(R.style.AppThemeBlue);
        } else {
            setTheme(R.style.AppThemeOrange);
        }

        setContentView(R.layout.activity_register);
        Toolbar myToolbar = findViewById(R.id.my_toolbar);
        int currentapiVersion = Build.VERSION.SDK_INT;
        // getColor(id, theme) needs API 23, hence the split. Within each branch, choice 4 picks
        // primary_4 and any value outside 1 to 4 picks colorPrimary.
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
        setSupportActionBar(myToolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle(getString(R.string.title_signup));
        actionBar.setDisplayShowHomeEnabled(true);
        // Replaces the default up indicator with a white arrow; a tap on it reaches
        // onOptionsItemSelected as android.R.id.home.
        actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white_24dp);

        signInButton = findViewById(R.id.buttonSignIn);
        signUpButton = findViewById(R.id.buttonSignUp);
        nameField = findViewById(R.id.textName);
        emailField = findViewById(R.id.textEmail);
        passwordField = findViewById(R.id.textPassword);
        termsCheck = findViewById(R.id.termsCheck);

        database = FirebaseDatabase.getInstance().getReference();

        // getExtras returns null when the intent has no extras, which leaves firstTime at its
        // default.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            firstTime = bundle.getBoolean("first_time", true);
        }

        // Clears the e-mail error on every keystroke, so a message set by the sign-up check
        // disappears as soon as the user edits the field. The password and name watchers do the
        // same, the name one from afterTextChanged.
        emailField.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                clearFieldError(RegisterActivity.this, emailField);
            }
        });

        passwordField.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                clearFieldError(RegisterActivity.this, passwordField);
            }
        });

        //handling signIn button click
        signInButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes this screen and opens the sign-in screen, forwarding firstTime under the
                // same "first_time" key this screen reads. startActivity still works after finish
                // because finish only marks the activity to be closed.
                finish();
                Intent intent = new Intent(RegisterActivity.this, SignInToContinueActivity.class);
                Bundle extras = new Bundle();
                extras.putBoolean("first_time", firstTime);
                intent.putExtras(extras);
                startActivity(intent);
            }
        });

        //handling signUp button click
        signUpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All three fields are checked before any decision, so every failing field shows
                // its error at once rather than only the first one.
                int errors = 0;
                if (nameField.getText().toString().length() <= 0) {
                    errors++;
                    nameField.setError(getString(R.string.required));
                } else {
                    nameField.setError(null);
                }

                if (emailField.getText().toString().length() <= 0) {
                    errors++;
                    emailField.setEnabled(true);
                    emailField.setError(getString(R.string.required));
                } else if (!Patterns.EMAIL_ADDRESS.matcher(emailField.getText().toString()).matches()) {
                    errors++;
                    emailField.setEnabled(true);
                    emailField.setError(getString(R.string.invalid_email));
                } else {
                    emailField.setError(null);
                }
                // A length of 5 or less fails, so the shortest accepted password is 6 characters:
                // "abcde" is rejected and "abcdef" passes.
                if (passwordField.getText().toString().length() <= 5) {
                    errors++;
                    passwordField.setEnabled(true);
                    passwordField.setError(getString(R.string.invalidate_password));
                } else {
                    passwordField.setError(null);
                }

                // The terms checkbox is looked at only when all fields are valid, so a user with
                // field errors never sees the accept_terms message.
                if (errors > 0) {
                    Toast.makeText(RegisterActivity.this, getString(R.string.new_expense_correct_error_please), Toast.LENGTH_LONG).show();
                } else if (!termsCheck.isChecked()) {
                    Toast.makeText(RegisterActivity.this, getString(R.string.accept_terms), Toast.LENGTH_LONG).show();
                } else {
                    //if validations are ok
                    final ProgressDialog progressDialog = new ProgressDialog(RegisterActivity.this);
                    progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    progressDialog.setCancelable(false);
                    progressDialog.setMessage(getString(R.string.please_wait));
                    progressDialog.show();

                    UserRepo userRepo = new UserRepo(database);

                    String email = emailField.getText().toString();
                    EmailCheckListener listener = new EmailCheckListener(RegisterActivity.this, progressDialog);

                    // check whether a user with this e-mail already exists
                    Log.v("HowIsUser", "userEmailExist..." + email);
                    DatabaseReference reference = userRepo.dbRef;
                    // Queries "/" plus UserRepo.usersPath for entries whose "email" equals the
                    // typed address. The result reaches EmailCheckListener through
                    // UserExistsCallback.
                    app.util.AppUtils.childEquals(app.util.AppUtils.begin("/"), UserRepo.usersPath, reference, "email", email).addListenerForSingleValueEvent(new UserExistsCallback(userRepo, listener));
                }

            }
        });

        // Assigned after the click handlers are wired; that is enough because none of them can run
        // until onCreate returns, and onStart always follows onCreate.
        mAuth = FirebaseAuth.getInstance();


        //listener for Firebase auth state changes
        mAuthListener = (new FirebaseAuth.AuthStateListener() {
            @Override
            public void onAuthStateChanged(FirebaseAuth firebaseAuth) {
                FirebaseUser user = firebaseAuth.getCurrentUser();
                Log.d("RegisterActivity", "onAuthStateChanged");
                // Anonymous users are ignored here, so an anonymous session neither writes a
                // UserAccount nor leaves the screen.
                if (user != null && !user.isAnonymous()) {
                    handleAuthStateChanged(RegisterActivity.this, user);

                } else {
                    Log.d("RegisterActivity", "onAuthStateChanged:signed_out");
                }
            }


        });


        nameField.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {


                clearFieldError(RegisterActivity.this, nameField);

            }

            public void onTextChanged(CharSequence c, int start,
                                      int before, int count) {
            }

            public void beforeTextChanged(CharSequence c, int start,
                                          int count, int after) {
            }
        });
    }

    /**
     * Static helper that takes the activity explicitly and reads its fields, so the name and
     * e-mail text must still be in place when it runs. The user is cast to j0; the value at h.k_3
     * is saved as "pref_user_email", and h.g becomes both the stored uid and the account gid.
     */
    public static void handleAuthStateChanged(RegisterActivity activity, FirebaseUser user) {
        if (user != null) {
            Log.d("RegisterActivity", "onAuthStateChanged:user");
            UserRepo userRepo = new UserRepo(activity.database);
            j0 firebaseUser = (j0) user;
            String userEmail = firebaseUser.h.k_3;
            activity.prefs.editor.putString("pref_user_email", userEmail);
            activity.prefs.editor.commit();
            activity.prefs.setUserUid(firebaseUser.h.g);
            UserAccount account = new UserAccount();
            account.gid = firebaseUser.h.g;
            // The account's e-mail and first name come from the form fields, not from the
            // signed-in user.
            account.email = activity.emailField.getText().toString();
            account.first_name = activity.nameField.getText().toString();
            Log.v("RegisterActivity", account.toMap().toString());
            userRepo.addUser(account);

            // getToken can return null before a token has been issued; in that case no token is
            // stored, but the screen still moves on.
            String token = FirebaseInstanceId.getInstance().getToken();
            if (token != null) {
                activity.prefs.setToken(token);
                activity.database = FirebaseDatabase.getInstance().getReference();

                Context context = activity.getApplicationContext();
                // Mode 0 is Context.MODE_PRIVATE. The token is written both through PrefsStore and
                // under "pref_token" in this "ShoppersList" file, and commit writes synchronously
                // before the backup request is made.
                SharedPreferences sharedPreferences = context.getSharedPreferences("ShoppersList", 0);
                SharedPreferences.Editor editor = sharedPreferences.edit();

                BackupManager backupManager = new BackupManager(context);
                UserRepo tokenRepo = new UserRepo(activity.database);
                editor.putString("pref_token", token);
                editor.commit();
                // Tells the Android backup service that this app's backup data changed, so that it
                // schedules a backup.
                backupManager.dataChanged();
                // The uid is read back from the "ShoppersList" file under "pref_user_uid" rather
                // than taken from the user object.
                tokenRepo.setPrefToken(sharedPreferences.getString("pref_user_uid", ""), token);
            }
            // The cast requires the application object to be a GoShopperApplication. A fontIndex
            // of 1 sends the user to BackupActivity, and any other value sends them to
            // MainActivity.
            GoShopperApplication myApp = ((GoShopperApplication) activity.getApplicationContext());
            int fontIndex = myApp.fontIndex;

            // Finishing before starting the next screen removes the sign-up screen from the back
            // stack.
            activity.finish();
            Intent intent;
            if (fontIndex == 1) {
                intent = new Intent(activity, BackupActivity.class);
            } else {
                intent = new Intent(activity, MainActivity.class);
            }

            activity.startActivity(intent);
        }
    }

    /**
     * Shows its own non-cancelable progress dialog and passes it to the result listener. An
     * anonymous current user gets the e-mail credential linked to it, which keeps that user's uid;
     * a null or non-anonymous current user leads to a new account request. Both listeners are
     * added with the activity, so Task removes them when the activity stops.
     */
    public static void signUpWithEmail(RegisterActivity activity) {
        ProgressDialog progressDialog = new ProgressDialog(activity);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(activity.getString(R.string.please_wait));
        progressDialog.show();
        FirebaseUser currentUser = activity.mAuth.getCurrentUser();
        if (currentUser != null && currentUser.isAnonymous()) {
            // link the e-mail credential to the current user
            String email = activity.emailField.getText().toString();
            String password = activity.passwordField.getText().toString();
            // checkNotEmpty throws IllegalArgumentException if either field is empty, before any
            // request is made.
            Preconditions.checkNotEmpty(email);
            Preconditions.checkNotEmpty(password);
            EmailAuthCredential credential = new EmailAuthCredential(email, password, null, null, false);
            FirebaseUser user = activity.mAuth.getCurrentUser();
            Preconditions.checkNotNull(credential);
            FirebaseAuth.getInstance(FirebaseApp.getInstance(((j0) user).i)).linkWithCredential(user, credential).addOnCompleteListener(activity, new RegisterLinkListener(activity, progressDialog));
        } else {
            // create a new account with e-mail and password
            FirebaseAuth auth = activity.mAuth;
            String email = activity.emailField.getText().toString();
            String password = activity.passwordField.getText().toString();
            Preconditions.checkNotEmpty(email);
            Preconditions.checkNotEmpty(password);
            vf api = auth.e_3;
            FirebaseApp app = auth.getApp();
            String tenantId = auth.getTenantId();
            x0 callback = new x0(auth);
            ri request = new yf(email, password, tenantId);
            request.d(app);
            request.f(callback);
            api.b(request).addOnCompleteListener(activity, new RegisterSignInListener(activity, progressDialog));
        }
    }


    @Override
    public void onStop() {
        super.onStop();

        // Pairs with onStart so the listener is registered only while the screen is visible; the
        // null check covers a listener that was never assigned.
        FirebaseAuth.AuthStateListener listener = this.mAuthListener;
        if (listener != null) {
            this.mAuth.authStateListeners.remove(listener);
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The up arrow closes this screen and opens SignInToContinueActivity without extras, so,
        // unlike the sign-in button, it forwards no "first_time" value.
        if (menuItem.getItemId() == android.R.id.home) {
            finish();
            if (firstTime) {
                startActivity(new Intent(RegisterActivity.this, SignInToContinueActivity.class));
            } else {
                startActivity(new Intent(RegisterActivity.this, SignInToContinueActivity.class));
            }
        }
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * setError(null) removes both the error message and the error icon from the field.
     */
    public static void clearFieldError(RegisterActivity activity, EditText editText) {

        editText.setError(null);

    }

    @Override
    public void onStart() {
        super.onStart();
        //attaching the auth state listener
        this.mAuth.addAuthStateListener(this.mAuthListener);
    }


}
