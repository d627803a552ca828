/*
 * Drives the checkout module's screens with Robolectric against the server StandInServer starts
 * for each test. offer() seeds the local billing cache with product details so the buy button can
 * show a price. settle() repeats idle() with short sleeps so background database and network work
 * can post back to the main thread. The tests cover which page the premium extra opens, a buy that
 * ends cancelled after the subscription page, and the order-number checks on restore. They also
 * cover the limit of three discount offers on leaving and the feature rows of
 * FeaturesSlidePageFragment.
 */
package com.pelrivel.checkoutmodule;

import static com.welrotor.diamondcoming.shopperslist.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.pelrivel.checkoutmodule.billingrepo.localdb.LocalBillingDb;
import com.pelrivel.checkoutmodule.dialog.OrderNotFoundDialog;

import java.util.Arrays;
import java.util.List;

import androidx.fragment.app.FragmentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import billing.localdb.PurchaseDao;
import billing.localdb.SkuDetails;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CheckoutScreenTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = prefs();
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
        resetSingletons();
    }

    /** Puts a product offer into the local cache, as the store would after a product query. */
    private void offer(String sku, String price) throws Exception {
        // The row keeps the raw json next to its separate sku, type and price fields.
        String json = "{\"productId\":\"" + sku + "\",\"type\":\"inapp\",\"price\":\"" + price + "\"}";
        onIo(() -> {
            LocalBillingDb.Companion.getDatabase(app).billingDao()
                    .insert(new SkuDetails(true, sku, "inapp", price, sku, "", json));
            return null;
        });
    }

    private static void settle() throws InterruptedException {
        // 30 rounds of idle() and a 10 ms sleep, about 300 ms in all, so work on other threads has
        // time to post its results.
        for (int i = 0; i < 30; i++) {
            idle();
            Thread.sleep(10);
        }
    }

    private UnlockFeaturesActivity open(boolean premium) throws InterruptedException {
        Intent intent = new Intent(app, UnlockFeaturesActivity.class);
        if (premium) {
            // The extra is only added for true; without it the purchase page opens.
            intent.putExtra("premium", true);
        }
        UnlockFeaturesActivity activity = Robolectric.buildActivity(UnlockFeaturesActivity.class, intent).setup().get();
        settle();
        return activity;
    }

    @Test
    public void theExtraPremiumOpensThePremiumPageElseThePurchasePage() throws Exception {
        UnlockFeaturesActivity premium = open(true);
        assertNotNull(premium.findViewById(R.id.btn_continue));
        assertNull(premium.findViewById(R.id.btn_Buy));

        UnlockFeaturesActivity purchase = open(false);
        assertNotNull(purchase.findViewById(R.id.btn_Buy));
        // The purchase page has three rows under other_features.
        assertEquals(3, ((LinearLayout) purchase.findViewById(R.id.other_features)).getChildCount());
    }

    @Test
    public void buyingAfterTheSubscriptionPageEndsCancelledAndGrantsNothing() throws Exception {
        offer("go.shopper.premium", "$4.99");
        UnlockFeaturesActivity activity = open(false);
        Button buy = activity.findViewById(R.id.btn_Buy);
        // The button text starts with the cached price once the offer has loaded.
        waitFor(() -> buy.getText().toString().startsWith("($4.99)"));
        activity.findViewById(R.id.btn_sub).performClick();
        ActivityController<SuccessPayment> subscription =
                Robolectric.buildActivity(SuccessPayment.class, nextStarted()).setup();
        settle();
        subscription.get().findViewById(R.id.Itn_back).performClick();
        // Closes the subscription page so the next click lands back on the checkout screen.
        finish(subscription);
        settle();

        buy.performClick();
        settle();

        assertTrue(ShadowLog.getLogsForTag("BillingRepository").stream()
                .anyMatch(l -> l.msg.equals("purchase flow cancelled")));
        // The order is marked registered even though the flow ended cancelled, with no purchase
        // cached and neither premium key written.
        assertTrue(prefs.getBoolean("pref_order_registered", false));
        List<?> cached = onIo(() -> ((PurchaseDao) LocalBillingDb.INSTANCE.purchaseDao()).getAllPurchases());
        assertTrue(cached.isEmpty());
        assertFalse(prefs.contains("pref_user_premium"));
        assertFalse(prefs.contains("pref_licence"));
    }

    @Test
    public void restoreLeadsToTheOrderCheckWhichRefuses() throws Exception {
        UnlockFeaturesActivity activity = open(false);
        activity.findViewById(R.id.btn_Restore_Purchase).performClick();
        settle();
        OrderNotFoundDialog check = (OrderNotFoundDialog) activity.getSupportFragmentManager()
                .findFragmentByTag("OrderNotFoundDialog");
        Dialog dialog = check.getDialog();
        // enter_number reveals the order-number form.
        dialog.findViewById(R.id.enter_number).performClick();
        assertEquals(View.VISIBLE, check.lookupOrderLayout.getVisibility());
        EditText number = check.orderNumberField;

        // Each rejected number sets an error on the field and leaves the progress bar hidden;
        // ABC.1234-5678 and gpa.12345678 get two different messages.
        number.setText("ABC.1234-5678");
        dialog.findViewById(R.id.order_number_loop).performClick();
        assertEquals(app.getString(R.string.invalid_order_number), String.valueOf(number.getError()));
        number.setText("gpa.12345678");
        dialog.findViewById(R.id.order_number_loop).performClick();
        assertEquals(app.getString(R.string.enter_order_number_none_valid), String.valueOf(number.getError()));
        assertEquals(View.GONE, check.progressBar.getVisibility());

        // Accepted: the progress bar shows while the number is checked, and the check ends in the
        // licence error.
        number.setText("gpa.1234-5678-90");
        dialog.findViewById(R.id.order_number_loop).performClick();
        assertEquals(View.VISIBLE, check.progressBar.getVisibility());
        waitFor(() -> licenceErrorLogged());

        assertTrue(licenceErrorLogged());
        // The refusal writes neither licence key.
        assertFalse(prefs.contains("pref_licence"));
        assertFalse(prefs.contains("pref_license_class"));
    }

    @Test
    public void leavingOffersTheDiscountAtMostThreeTimes() throws Exception {
        offer("go.shopper.premium", "$4.99");
        offer("go.shopper.discount", "$2.99");
        UnlockFeaturesActivity activity = open(false);
        Button buy = activity.findViewById(R.id.btn_Buy);
        waitFor(() -> buy.getText().toString().startsWith("($4.99)"));
        View back = activity.findViewById(R.id.Itn_back);

        // Each back press shows RedeemOptionsDialog instead of leaving and adds one to
        // number_time_oto_show: 1, 2, 3.
        for (int shown = 1; shown <= 3; shown++) {
            back.performClick();
            settle();
            assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("RedeemOptionsDialog"));
            assertFalse(activity.isFinishing());
            assertEquals(shown, prefs.getInt("number_time_oto_show", 0));
        }
        // With the count at 3, the fourth press finishes the activity and the count stays 3.
        back.performClick();

        assertTrue(activity.isFinishing());
        assertEquals(3, prefs.getInt("number_time_oto_show", 0));
    }

    // README "Libraries": the features page shows a row for each content it is given
    @Test
    public void theFeaturesPageShowsARowForEachContentAndHidesTheRest() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // A container with a generated id as the fragment's parent, since the bare host has no
        // layout.
        FrameLayout container = new FrameLayout(host);
        container.setId(View.generateViewId());
        host.setContentView(container);
        Bundle args = new Bundle();
        args.putString("mContent1", "Unlimited lists");
        args.putString("mContent2", "No ads");
        args.putString("mContent3", "All colours");
        FeaturesSlidePageFragment page = new FeaturesSlidePageFragment();
        page.setArguments(args);
        host.getSupportFragmentManager().beginTransaction().add(container.getId(), page).commit();
        idle();

        assertEquals(Arrays.asList("Unlimited lists", "No ads", "All colours"), texts(container));
        // Only three contents were given, so the fourth row is hidden.
        assertEquals(View.GONE, page.feature4Layout.getVisibility());
    }
}
