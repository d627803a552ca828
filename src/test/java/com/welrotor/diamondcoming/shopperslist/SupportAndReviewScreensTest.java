/*
 * Opens the support screen through the main screen's drawer and checks what each of its entries
 * starts, along with the standalone review prompt and the storefront page. Clicks are judged by
 * the intents they start, read with nextStarted or nextScreen, and by the asked-feedback flag in
 * PrefsStore. setUp and tearDown both reset the shared singletons, and tearDown finishes whatever
 * activity the test stored in controller, so each test assigns it when it launches one.
 */
package com.welrotor.diamondcoming.shopperslist;

import static com.welrotor.diamondcoming.shopperslist.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.data.util.PrefsStore;
import app.dialog.AskFeedbackDialog;

/**
 * The support screen (drawer entry 133) and its entries, the review prompt and the storefront page.
 */
@RunWith(RobolectricTestRunner.class)
public class SupportAndReviewScreensTest {

    /**
     * Application from Robolectric, used for preferences, the package name in store links and
     * string resources.
     */
    private Application app;
    /**
     * The activity the current test launched, kept so tearDown can finish it.
     */
    private ActivityController<?> controller;

    @Before
    public void setUp() {
        resetSingletons();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        finish(controller);
        resetSingletons();
    }

    /** A signed-in user with one list on the main screen, the support screen opened from the drawer. */
    private SupportFragment openSupport() {
        // A signed-in user with a recently opened list gives the main screen a list to show when
        // it starts.
        String uid = signUp("ann@example.org");
        new PrefsStore(app).setRecentlyOpened(addList("Home", uid));
        idle();
        ActivityController<MainActivity> main = startMain(null);
        controller = main;
        // The support fragment is read back as currentFragment only after idle lets the drawer
        // selection take effect.
        main.get().onNavigationDrawerItemSelected(133, null);
        idle();
        return (SupportFragment) main.get().currentFragment;
    }

    private AskFeedbackDialog openFeedbackDialog(SupportFragment support) {
        support.reviewText.performClick();
        idle();
        // The dialog is looked up by the AskFeedBack tag through support.j(); a missing dialog
        // fails here rather than later in the test.
        AskFeedbackDialog dialog = fragment(support.j(), "AskFeedBack");
        assertNotNull(dialog);
        return dialog;
    }

    @Test
    public void reviewHappyRatesTheAppInTheStore() {
        AskFeedbackDialog dialog = openFeedbackDialog(openSupport());

        // Happy followed by the positive answer leads to the store page for this package and sets
        // the asked-feedback flag.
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

        // Confused followed by the negative answer starts a wrapper whose EXTRA_INTENT is a
        // plain-text send to one recipient.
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

        // The mail goes out through a chooser, so the send intent is read from the chooser's
        // EXTRA_INTENT.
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

        assertEquals(HowItWorksActivity.class.getName(), nextScreen());
        // The expected version comes from the package info, and the shown line must end with it.
        String version = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
        TextView versionLine = support.rootView.findViewById(R.id.version_number);
        assertTrue(versionLine.getText().toString().endsWith("version " + version));
    }

    @Test
    public void premiumButtonOpensTheCheckoutWhenTheUserCanUpgrade() {
        SupportFragment support = openSupport();
        // Without premium setup the upgrade button is visible, which the click below relies on.
        assertEquals(View.VISIBLE, support.premiumButton.getVisibility());

        support.premiumButton.performClick();

        Intent checkout = nextStarted();
        // The checkout activity is matched by class name, and must be asked for the premium
        // unlock.
        assertEquals("com.pelrivel.checkoutmodule.UnlockFeaturesActivity", checkout.getComponent().getClassName());
        assertTrue(checkout.getBooleanExtra("premium", false));
    }

    @Test
    public void premiumButtonStaysHiddenForAPremiumUser() {
        // Runs before openSupport so the support screen is built for a user who is already
        // premium.
        premium();

        SupportFragment support = openSupport();

        assertEquals(View.GONE, support.premiumButton.getVisibility());
    }

    @Test
    public void reviewPromptGiveReviewOpensTheStoreAndRemembersIt() {
        ActivityController<GetItFreeActivity> prompt = launch(GetItFreeActivity.class, null);
        controller = prompt;

        prompt.get().giveReviewButton.performClick();

        Intent store = nextStarted();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + app.getPackageName(), store.getDataString());
        assertTrue(new PrefsStore(app).isAskedFeedback());
        // Giving a review leaves the prompt open, unlike the no-thanks path below.
        assertFalse(prompt.get().isFinishing());
    }

    @Test
    public void reviewPromptNoThanksClosesWithoutAsking() {
        ActivityController<GetItFreeActivity> prompt = launch(GetItFreeActivity.class, null);
        controller = prompt;

        prompt.get().noThanksButton.performClick();

        assertTrue(prompt.get().isFinishing());
        assertNull(nextScreen());
        assertFalse(new PrefsStore(app).isAskedFeedback());
    }

    @Test
    public void storefrontPageLoadsItsUrl() {
        ActivityController<AmazonActivity> page = launch(AmazonActivity.class, null);
        controller = page;

        WebView web = page.get().findViewById(R.id.amazon_content);

        // Only the scheme of the loaded address is checked, not the full address.
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("https://"));
    }
}
