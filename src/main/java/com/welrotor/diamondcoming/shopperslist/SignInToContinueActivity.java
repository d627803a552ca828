package com.welrotor.diamondcoming.shopperslist;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GoogleAuthProvider;
import com.google.firebase.iid.FirebaseInstanceId;

import app.data.repo.UserRepo;
import app.data.util.PrefsStore;
import app.shopper.handlers.ProfileLoadCallback;
import app.shopper.handlers.SignInDismissListener;
import app.shopper.handlers.SignInResultListener;
import k.f.b.o.g0.j0;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.firebase.auth.AuthResult;
import shopping.model.UserAccount;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Sign-in screen: e-mail and password, or a Google account. A signed-in user's stored profile is loaded and its
 * preferences replace the local ones (ProfileLoadCallback); a user with no profile gets a new one.
 * Links lead to registration and to the password reset screen.
 */
public class SignInToContinueActivity extends AppCompatActivity {

    /** The request for a Google account, started by the Google button. */
    public static final int REQUEST_GOOGLE_SIGN_IN = 9001;

    public FirebaseAuth auth;
    public GoogleSignInClient signInClient;
    public PrefsStore prefsStore;
    public DatabaseReference database;

    public EditText emailField;
    public EditText passwordField;
    public Button signInButton;

    /**
     * Forwarded to the register screen.
     */
    public boolean firstTime = true;

    /** Shown while a Google account's credential signs in. */
    static ProgressDialog signInProgress;

    /**
     * Called before a credential sign-in result is handled: closes the progress that the Google
     * sign-in opened.
     */
    public static void resetSignInState() {
        if (signInProgress != null) {
            signInProgress.dismiss();
            signInProgress = null;
        }
    }

    /**
     * A null user leaves this screen open. Otherwise the uid and e-mail are stored and the user's
     * profile is loaded; ProfileLoadCallback restores it or has createProfile make it.
     */
    public static void onCredentialResolved(SignInToContinueActivity activity, FirebaseUser user) {
        if (user != null) {
            j0 firebaseUser = (j0) user;
            activity.prefsStore.setUserUid(firebaseUser.h.g);
            activity.prefsStore.editor.putString("pref_user_email", firebaseUser.h.k_3);
            activity.prefsStore.editor.commit();
            ProgressDialog progressDialog = new ProgressDialog(activity);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setCancelable(false);
            progressDialog.setMessage(activity.getString(R.string.please_wait));
            progressDialog.show();
            new UserRepo(activity.database).getUser(firebaseUser.h.g, new ProfileLoadCallback(activity, progressDialog, user));
        }
    }

    /**
     * Writes users/<uid> for a signed-in user who has no profile yet, stores the token, then
     * replaces this screen with the main screen.
     */
    public static void createProfile(SignInToContinueActivity activity, FirebaseUser user) {
        j0 firebaseUser = (j0) user;
        UserAccount account = new UserAccount();
        account.gid = firebaseUser.h.g;
        account.email = firebaseUser.h.k_3;
        account.provider = "firebase";
        new UserRepo(activity.database).addUser(account);
        activity.prefsStore.setUserUid(account.gid);
        String token = FirebaseInstanceId.getInstance().getToken();
        if (token != null) {
            activity.prefsStore.setToken(token);
            activity.syncToken(token);
        }
        activity.finish();
        // On a first sign-in, lists still kept in the device's local database are imported first;
        // ImportActivity then opens the main screen.
        boolean legacyData = !activity.prefsStore.isImportData() && activity.getDatabasePath("ShoppersList.db").exists();
        activity.startActivity(new Intent(activity, legacyData ? ImportActivity.class : MainActivity.class));
    }

    /**
     * Stores the token under users/<uid>/preferences/prefToken; callers store it locally first.
     */
    public void syncToken(String token) {
        new UserRepo(database).setPrefToken(prefsStore.getUserUid(), token);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefsStore = new PrefsStore(getApplicationContext());
        int dayTheme = R.style.AppThemeOrange;
        int colorId = R.color.colorPrimary;
        if (prefsStore.getThemeChoice() == 1) {
            dayTheme = R.style.AppThemeBlueGrey;
            colorId = R.color.primary_1;
        } else if (prefsStore.getThemeChoice() == 2) {
            dayTheme = R.style.AppThemePurple;
            colorId = R.color.primary_2;
        } else if (prefsStore.getThemeChoice() == 3) {
            dayTheme = R.style.AppThemeBlue;
            colorId = R.color.primary_3;
        } else if (prefsStore.getThemeChoice() == 4) {
            dayTheme = R.style.AppThemeGreen;
            colorId = R.color.primary_4;
        }
        setTheme(dayTheme);
        setContentView(R.layout.activity_sign_in_to_continue);
        Toolbar toolbar = findViewById(R.id.my_toolbar);
        toolbar.setBackgroundColor(getResources().getColor(colorId));
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getString(R.string.title_sign_in));

        auth = FirebaseAuth.getInstance();
        signInClient = new GoogleSignInClient(this);
        database = FirebaseDatabase.getInstance().getReference();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            firstTime = bundle.getBoolean("first_time", true);
        }

        emailField = findViewById(R.id.textEmail);
        passwordField = findViewById(R.id.textPassword);
        signInButton = findViewById(R.id.buttonSignIn);
        Button signUpButton = findViewById(R.id.buttonSignUp);
        Button forgotButton = findViewById(R.id.passwordForgot);

        signInButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                signInWithEmail(SignInToContinueActivity.this);
            }
        });
        signUpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                Intent intent = new Intent(SignInToContinueActivity.this, RegisterActivity.class);
                intent.putExtra("first_time", firstTime);
                startActivity(intent);
            }
        });
        forgotButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SignInToContinueActivity.this, PasswordForgottenActivity.class));
            }
        });
        findViewById(R.id.buttonGoogle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(signInClient.getSignInIntent(), REQUEST_GOOGLE_SIGN_IN);
            }
        });
    }

    /**
     * The Google account's credential signs in; SignInResultListener reports a refused one (no
     * account returned) or goes on to onCredentialResolved.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_GOOGLE_SIGN_IN) {
            Task<GoogleSignInAccount> account = GoogleSignIn.getSignedInAccountFromIntent(data);
            signInProgress = ProgressDialog.show(this, null, getString(R.string.please_wait), true, false);
            auth.signInWithCredential(GoogleAuthProvider.getCredential(account.isSuccessful() ? account.getResult().getIdToken() : null, null))
                    .addOnCompleteListener(this, new SignInResultListener(this));
        }
    }

    /**
     * Checks the fields, then signs in. SignInDismissListener reports a refused sign-in; a
     * successful one goes on to onCredentialResolved with the signed-in user.
     */
    public static void signInWithEmail(final SignInToContinueActivity activity) {
        String email = activity.emailField.getText().toString();
        String password = activity.passwordField.getText().toString();
        int errors = 0;
        if (email.length() <= 0) {
            errors++;
            activity.emailField.setError(activity.getString(R.string.required));
        } else if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            errors++;
            activity.emailField.setError(activity.getString(R.string.invalid_email));
        } else {
            activity.emailField.setError(null);
        }
        if (password.length() <= 0) {
            errors++;
            activity.passwordField.setError(activity.getString(R.string.required));
        } else {
            activity.passwordField.setError(null);
        }
        if (errors > 0) {
            Toast.makeText(activity, activity.getString(R.string.new_expense_correct_error_please), Toast.LENGTH_LONG).show();
            return;
        }
        ProgressDialog progressDialog = new ProgressDialog(activity);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(activity.getString(R.string.please_wait));
        progressDialog.show();
        Task<AuthResult> task = activity.auth.signInWithEmailAndPassword(email, password);
        task.addOnCompleteListener(activity, new SignInDismissListener(activity, progressDialog));
        task.addOnCompleteListener(activity, new OnCompleteListener<AuthResult>() {
            @Override
            public void onComplete(Task<AuthResult> result) {
                if (result.isSuccessful()) {
                    onCredentialResolved(activity, activity.auth.getCurrentUser());
                }
            }
        });
    }
}
