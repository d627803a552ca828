/*
 * Drives the launch and account screens under Robolectric and checks what each one leaves behind:
 * which activity starts next, what is written under users/ in the database, what PrefsStore holds,
 * and which field error or toast appears. Every test begins from resetSingletons, so auth,
 * database and preference state from an earlier test cannot leak in. Setup state such as the
 * first-time flag, a signed-in user or an existing account is arranged before the screen is
 * launched, because the screens act on it as they start. After actions whose results arrive later,
 * idle drains the main looper so the callbacks have run before the assertions.
 */
package com.welrotor.diamondcoming.shopperslist;

import static com.welrotor.diamondcoming.shopperslist.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.iid.FirebaseInstanceId;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import app.data.repo.UserRepo;
import app.data.util.PrefsStore;
import k.f.a.b.h.h.vf;
import k.f.b.o.g0.j0;
import com.google.firebase.database.FirebaseDatabase;

/**
 * Launch routing, the walkthrough, guest start, registration, sign-in and password reset, each
 * through its own screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StartAndAccountsTest {

    /**
     * Application context from Robolectric, taken again in each setup and used to build PrefsStore
     * instances and resolve expected string resources.
     */
    private Context context;

    @Before
    public void resetServices() {
        // Clears the shared service state left by an earlier test before the context is read.
        resetSingletons();
        context = RuntimeEnvironment.getApplication();
    }

    /**
     * Launches with a null intent and hands back the created activity rather than its controller.
     */
    private static <T extends Activity> T start(Class<T> type) {
        return launch(type, null).get();
    }

    @Test
    public void firstLaunchOpensTheWalkthrough() {
        // With no earlier PrefsStore setup this is a first launch, so the splash routes to the
        // walkthrough and clears the first-time flag.
        start(SplashScreen.class);
        assertEquals(HowItWorksActivity.class.getName(), nextScreen());
        assertFalse(new PrefsStore(context).isFirstTime());
    }

    @Test
    public void laterLaunchWithoutUserOpensSignIn() {
        // Marking the first launch as done skips the walkthrough; with no signed-in user the
        // splash then picks sign-in.
        new PrefsStore(context).setFirstTime(false);
        start(SplashScreen.class);
        assertEquals(SignInToContinueActivity.class.getName(), nextScreen());
    }

    @Test
    public void laterLaunchWithUserOpensMainScreen() {
        new PrefsStore(context).setFirstTime(false);
        // A signed-in user is the only difference from the previous test, and it switches the
        // route to the main screen.
        FirebaseAuth.getInstance().signInAnonymously();
        start(SplashScreen.class);
        assertEquals(MainActivity.class.getName(), nextScreen());
    }

    @Test
    public void walkthroughHasFourPagesAndContinueOpensSignUp() {
        HowItWorksActivity walkthrough = start(HowItWorksActivity.class);
        assertEquals(4, walkthrough.pagerAdapter.getCount());
        // Pages are visited from last to first; after each move the pager must report that page
        // and hold exactly one child view.
        for (int page = 3; page >= 0; page--) {
            walkthrough.pager.setCurrentItem(page);
            idle();
            assertEquals(page, walkthrough.pager.getCurrentItem());
            assertEquals(1, walkthrough.pager.getChildCount());
        }
        walkthrough.continueButton.performClick();
        assertEquals(FirstSignUpActivity.class.getName(), nextScreen());
        // The default true passed to getBoolean makes a missing key fail, so continuing must
        // actually write false.
        assertFalse(prefs().getBoolean("pref_never_sign_in", true));
    }

    @Test
    public void guestStartWritesTheAccountAndOpensMainScreen() {
        FirstSignUpActivity signUp = start(FirstSignUpActivity.class);
        signUp.continueGuestButton.performClick();
        idle();
        // The cast to j0 gives access to h.g, the value the stored record path and PrefsStore are
        // both checked against.
        j0 user = (j0) FirebaseAuth.getInstance().getCurrentUser();
        assertTrue(user.isAnonymous());
        assertEquals("firebase", read("users/" + user.h.g).get("provider"));
        assertEquals(user.h.g, new PrefsStore(context).getUserUid());
        assertEquals(MainActivity.class.getName(), nextScreen());
    }

    /**
     * Shared by the register tests; idle lets the sign-up callbacks run before the caller asserts.
     */
    private static void fillRegister(RegisterActivity register, String email) {
        register.nameField.setText("Ann");
        register.emailField.setText(email);
        register.passwordField.setText("secret1");
        register.termsCheck.setChecked(true);
        register.signUpButton.performClick();
        idle();
    }

    @Test
    public void registerCreatesTheAccountAndOpensMainScreen() {
        RegisterActivity register = start(RegisterActivity.class);
        fillRegister(register, "ann@example.com");
        j0 user = (j0) FirebaseAuth.getInstance().getCurrentUser();
        Map<String, Object> stored = read("users/" + user.h.g);
        assertEquals("ann@example.com", stored.get("email"));
        assertEquals("Ann", stored.get("first_name"));
        // Registration must also store the messaging token under the user's preferences child as
        // prefToken.
        assertEquals(FirebaseInstanceId.getInstance().getToken(), read("users/" + user.h.g + "/preferences").get("prefToken"));
        assertEquals(MainActivity.class.getName(), nextScreen());
    }

    @Test
    public void aGuestWhoRegistersKeepsTheUidAndOpensMainScreenOnce() {
        // Signing in as a guest first means the test can require the same uid to survive
        // registration with an email.
        FirebaseAuth.getInstance().signInAnonymously();
        idle();
        String guest = FirebaseAuth.getInstance().getCurrentUser().getUid();
        fillRegister(start(RegisterActivity.class), "gus@example.com");
        assertEquals(guest, FirebaseAuth.getInstance().getCurrentUser().getUid());
        assertEquals("gus@example.com", read("users/" + guest).get("email"));
        assertEquals(MainActivity.class.getName(), nextScreen());
        // A second nextScreen returning null proves the main screen was started only once.
        assertNull(nextScreen());
    }

    @Test
    public void registerRefusesAnEmailAlreadyInUse() {
        // A stored record with the same email is enough for registration to refuse it, with no
        // sign-in and no navigation.
        addUser("u1", "bob@example.com", null, null);
        RegisterActivity register = start(RegisterActivity.class);
        fillRegister(register, "bob@example.com");
        assertEquals(context.getString(R.string.email_used), String.valueOf(register.emailField.getError()));
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertNull(nextScreen());
    }

    @Test
    public void signInRestoresStoredPreferencesAndOpensMainScreen() throws Exception {
        // The account exists before the screen opens, and theme preference 3 is stored for it so
        // sign-in can be checked to copy it into PrefsStore.
        String uid = vf.createAccount("cara@example.com", "secret1").uid;
        addUser(uid, "cara@example.com", null, null);
        new UserRepo(FirebaseDatabase.getInstance().getReference()).setUserPreference(uid, "prefThemeChoose", 3);
        // Lets the preference write finish before sign-in reads it.
        idle();
        signInOnScreen("cara@example.com", "secret1");
        assertEquals(3, new PrefsStore(context).getThemeChoice());
        assertEquals(uid, new PrefsStore(context).getUserUid());
        assertEquals(MainActivity.class.getName(), nextScreen());
    }

    @Test
    public void signInWithWrongPasswordIsRefused() throws Exception {
        vf.createAccount("dan@example.com", "secret1");
        signInOnScreen("dan@example.com", "secret2");
        // A wrong password is reported as a toast and leaves no current user and no next screen.
        assertEquals(context.getString(R.string.sign_in_incorrect), ShadowToast.getTextOfLatestToast());
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertNull(nextScreen());
    }

    @Test
    public void googleSignInOpensMainScreenWithTheProfileAndARefusedResultShowsTheMessage() {
        SignInToContinueActivity signIn = start(SignInToContinueActivity.class);
        signIn.findViewById(R.id.buttonGoogle).performClick();
        // The Google button starts an activity for result; the test replays that same request
        // intent with chosen result codes.
        Intent request = shadowOf(signIn).getNextStartedActivityForResult().intent;
        // A cancelled result must show the auth-failed toast and leave the latest dialog no longer
        // showing.
        shadowOf(signIn).receiveResult(request, Activity.RESULT_CANCELED, null);
        idle();
        assertEquals(context.getString(R.string.sign_in_auth_failed), ShadowToast.getTextOfLatestToast());
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // The same request then succeeds with an email extra, which becomes the stored email of
        // the new signed-in user.
        shadowOf(signIn).receiveResult(request, Activity.RESULT_OK, new Intent().putExtra("email", "gia@example.com"));
        idle();
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        assertEquals("gia@example.com", read("users/" + uid).get("email"));
        assertEquals(uid, new PrefsStore(context).getUserUid());
        assertEquals(MainActivity.class.getName(), nextScreen());
    }

    @Test
    public void passwordResetRefusesAnInvalidEmail() {
        PasswordForgottenActivity reset = start(PasswordForgottenActivity.class);
        // An address that fails the email check sets a field error and sends no reset, so
        // passwordResets stays empty.
        reset.textEmail.setText("not-an-address");
        reset.resetButton.performClick();
        idle();
        assertEquals(context.getString(R.string.invalid_email), String.valueOf(reset.textEmail.getError()));
        assertTrue(vf.passwordResets.isEmpty());
    }

    @Test
    public void passwordResetIsSentForAKnownEmail() throws Exception {
        vf.createAccount("eve@example.com", "secret1");
        PasswordForgottenActivity reset = start(PasswordForgottenActivity.class);
        reset.textEmail.setText("eve@example.com");
        reset.resetButton.performClick();
        idle();
        // A known email is recorded as the first reset sent and confirmed with a toast.
        assertEquals("eve@example.com", vf.passwordResets.get(0));
        assertEquals(context.getString(R.string.password_forgot_sent), ShadowToast.getTextOfLatestToast());
    }
}
