package app.licensing.verify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import com.pelrivel.checkoutmodule.billingrepo.localdb.LocalBillingDb;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import app.shop.checkout.billing.BillingRepository;
import billing.localdb.Purchase;
import billing.localdb.PurchaseDao;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PurchaseVerificationTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = app.getSharedPreferences("ShoppersList", Context.MODE_PRIVATE);
    private final List<String> errors = new ArrayList<>();
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        // a known product with an order id, as the store would have cached it
        Executors.newSingleThreadExecutor().submit(() ->
                ((PurchaseDao) LocalBillingDb.Companion.getDatabase(app).purchaseDao()).insert(new Purchase(
                        new k.b.a.a.j_2("{\"orderId\":\"GPA.3333-4444\",\"productId\":\"go.shopper.premium\","
                                + "\"purchaseToken\":\"t1\",\"purchaseTime\":1600000000000}", "sig")))).get();
    }

    @After
    public void tearDown() {
        server.stop();
        LocalBillingDb.INSTANCE = null;
        BillingRepository.INSTANCE = null;
    }

    private PurchaseSession startSession() {
        PurchaseSession session = new PurchaseSession(app, app);
        session.setListener(new PurchaseListener() {
            @Override
            public void onError(String reason) {
                errors.add(reason);
            }

            @Override
            public void onOrders(JSONArray orders) {
                errors.add("orders " + orders);
            }
        });
        session.start();
        return session;
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void withoutSignInNothingIsSentAndNothingGranted() throws Exception {
        startSession();

        waitFor(() -> !errors.isEmpty());

        assertEquals("Not logged in", errors.get(0));
        assertFalse(prefs.contains("pref_user_premium"));
    }

    @Test
    public void aSignedInUserIsVerifiedByTheServerWhichRefuses() throws Exception {
        prefs.edit().putString("pref_user_uid", "user-1").commit();

        startSession();

        waitFor(() -> ShadowLog.getLogsForTag("IsmLicencing").stream().anyMatch(l -> l.msg.startsWith("error")));
        assertTrue(ShadowLog.getLogsForTag("IsmLicencing").stream().anyMatch(l -> l.msg.startsWith("Sending [{\"sku\":\"go.shopper.premium\"")));
        assertTrue(errors.isEmpty());
        assertFalse(prefs.getBoolean("pref_user_premium", false));
    }
}
