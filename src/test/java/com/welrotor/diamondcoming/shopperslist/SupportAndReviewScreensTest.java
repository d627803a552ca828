package com.welrotor.diamondcoming.shopperslist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.data.repo.ShoppingListRepo;
import app.data.util.PrefsStore;
import app.dialog.AskFeedbackDialog;
import k.f.b.o.g0.j0;
import k.f.b.r.j_2;
import k.f.b.r.x.Repo;
import shopping.model.ShoppingList;

/**
 * The support screen (drawer entry 133) and its entries, the review prompt and the storefront page.
 */
@RunWith(RobolectricTestRunner.class)
public class SupportAndReviewScreensTest {

    private Application app;
    private ActivityController<?> controller;

    @Before
    public void setUp() {
        Repo.reset();
        FirebaseAuth.reset();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        Repo.reset();
        FirebaseAuth.reset();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A signed-in user with one list on the main screen, the support screen opened from the drawer. */
    private SupportFragment openSupport() {
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("ann@example.org", "secret1");
        String uid = ((j0) FirebaseAuth.getInstance().f).getUid();
        PrefsStore prefs = new PrefsStore(app);
        prefs.setUserUid(uid);
        ShoppingList list = new ShoppingList();
        list.name = "Home";
        list.user_gid = uid;
        list.active = 1;
        prefs.setRecentlyOpened(new ShoppingListRepo(j_2.a().b()).addShoppingList(list));
        idle();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        controller = main;
        idle();
        main.get().onNavigationDrawerItemSelected(133, null);
        idle();
        return (SupportFragment) main.get().currentFragment;
    }

    private AskFeedbackDialog openFeedbackDialog(SupportFragment support) {
        support.reviewText.performClick();
        idle();
        AskFeedbackDialog dialog = (AskFeedbackDialog) support.j().getFragmentManager().findFragmentByTag("AskFeedBack");
        assertNotNull(dialog);
        return dialog;
    }

    private Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void reviewHappyRatesTheAppInTheStore() {
        AskFeedbackDialog dialog = openFeedbackDialog(openSupport());

        dialog.happyButton.performClick();
        dialog.yesPositiveButton.performClick();

        Intent store = nextStarted();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + app.getPackageName(), store.getDataString());
        assertTrue(new PrefsStore(app).isAskedFeedback());
    }

    @Test
    public void reviewConfusedWritesFeedbackByEmail() {
        AskFeedbackDialog dialog = openFeedbackDialog(openSupport());

        dialog.confuseButton.performClick();
        dialog.yesNegativeButton.performClick();

        Intent email = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, email.getAction());
        assertEquals("text/plain", email.getType());
        assertEquals(1, email.getStringArrayExtra(Intent.EXTRA_EMAIL).length);
    }

    @Test
    public void emailEntryOpensAPlainTextMailToSupport() {
        SupportFragment support = openSupport();

        support.emailText.performClick();

        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, email.getAction());
        assertEquals("text/plain", email.getType());
        assertEquals(1, email.getStringArrayExtra(Intent.EXTRA_EMAIL).length);
        assertEquals(app.getString(R.string.review_send_feedback), email.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void howItWorksOpensTheWalkthroughAndTheVersionIsShown() throws Exception {
        SupportFragment support = openSupport();

        support.howItWorksText.performClick();

        assertEquals(HowItWorksActivity.class.getName(), nextStarted().getComponent().getClassName());
        String version = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
        TextView versionLine = support.rootView.findViewById(R.id.version_number);
        assertTrue(versionLine.getText().toString().endsWith("version " + version));
    }

    @Test
    public void premiumButtonOpensTheCheckoutWhenTheUserCanUpgrade() {
        SupportFragment support = openSupport();
        assertEquals(View.VISIBLE, support.premiumButton.getVisibility());

        support.premiumButton.performClick();

        Intent checkout = nextStarted();
        assertEquals("com.pelrivel.checkoutmodule.UnlockFeaturesActivity", checkout.getComponent().getClassName());
        assertTrue(checkout.getBooleanExtra("premium", false));
    }

    @Test
    public void premiumButtonStaysHiddenForAPremiumUser() {
        app.getSharedPreferences("ShoppersList", 0).edit().putBoolean("pref_user_premium", true).commit();

        SupportFragment support = openSupport();

        assertEquals(View.GONE, support.premiumButton.getVisibility());
    }

    @Test
    public void reviewPromptGiveReviewOpensTheStoreAndRemembersIt() {
        ActivityController<GetItFreeActivity> prompt = Robolectric.buildActivity(GetItFreeActivity.class).setup();
        controller = prompt;

        prompt.get().giveReviewButton.performClick();

        Intent store = nextStarted();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + app.getPackageName(), store.getDataString());
        assertTrue(new PrefsStore(app).isAskedFeedback());
        assertFalse(prompt.get().isFinishing());
    }

    @Test
    public void reviewPromptNoThanksClosesWithoutAsking() {
        ActivityController<GetItFreeActivity> prompt = Robolectric.buildActivity(GetItFreeActivity.class).setup();
        controller = prompt;

        prompt.get().noThanksButton.performClick();

        assertTrue(prompt.get().isFinishing());
        assertNull(nextStarted());
        assertFalse(new PrefsStore(app).isAskedFeedback());
    }

    @Test
    public void storefrontPageLoadsItsUrl() {
        ActivityController<AmazonActivity> page = Robolectric.buildActivity(AmazonActivity.class).setup();
        controller = page;

        WebView web = page.get().findViewById(R.id.amazon_content);

        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("https://"));
    }
}
