package app.util;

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
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import app.data.util.ItemNameComparator;
import app.licensing.verify.PurchaseListener;
import app.licensing.verify.PurchaseSession;
import app.shop.checkout.billing.BillingRepository;
import app.support.backup.ItemBackup;
import billing.localdb.Purchase;
import billing.localdb.PurchaseDao;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppUtilsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = app.getSharedPreferences("ShoppersList", Context.MODE_PRIVATE);
    private StandInServer server;

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
        LocalBillingDb.INSTANCE = null;
        BillingRepository.INSTANCE = null;
    }

    @Test
    public void premiumIsNoOnAFreshInstallAndAfterTheLicenceServerRefused() throws Exception {
        assertFalse(AppUtils.isPremium(app));

        // a signed-in user with a cached purchase: the app sends it to the licence server,
        // which refuses
        server = StandInServer.start();
        prefs.edit().putString("pref_user_uid", "user-1").commit();
        Executors.newSingleThreadExecutor().submit(() ->
                ((PurchaseDao) LocalBillingDb.Companion.getDatabase(app).purchaseDao()).insert(new Purchase(
                        new k.b.a.a.j_2("{\"orderId\":\"GPA.1-2\",\"productId\":\"go.shopper.premium\","
                                + "\"purchaseToken\":\"t1\",\"purchaseTime\":1600000000000}", "sig")))).get();
        PurchaseSession session = new PurchaseSession(app, app);
        session.setListener(new PurchaseListener() {
            @Override
            public void onError(String reason) {
            }

            @Override
            public void onOrders(JSONArray orders) {
            }
        });
        session.start();
        for (int i = 0; i < 500 && ShadowLog.getLogsForTag("IsmLicencing").stream().noneMatch(l -> l.msg.startsWith("error")); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(ShadowLog.getLogsForTag("IsmLicencing").stream().anyMatch(l -> l.msg.startsWith("error")));

        assertFalse(AppUtils.isPremium(app));
    }

    @Test
    public void premiumFollowsWhatTheChecksStored() {
        prefs.edit().putString("pref_licence", "unknown").commit();
        assertFalse(AppUtils.isPremium(app));
        // what the order check stores when the server finds the order
        prefs.edit().putString("pref_licence", "premium").commit();
        assertTrue(AppUtils.isPremium(app));
        prefs.edit().clear().putBoolean("pref_user_premium", false).commit();
        assertFalse(AppUtils.isPremium(app));
        prefs.edit().putBoolean("pref_user_premium", true).commit();
        assertTrue(AppUtils.isPremium(app));
    }

    private static ItemBackup item(String name) {
        ItemBackup item = new ItemBackup();
        item.comment = name;
        return item;
    }

    @Test
    public void namesSortAndMatchWithoutAccentsOrCase() {
        List<ItemBackup> items = new ArrayList<>(Arrays.asList(item("pain"), item("Éclair"), item("Crème"), item("café"), item("Fraise")));
        items.sort(new ItemNameComparator());
        List<String> names = new ArrayList<>();
        for (ItemBackup i : items) {
            names.add(i.comment);
        }
        assertEquals(Arrays.asList("café", "Crème", "Éclair", "Fraise", "pain"), names);
        assertEquals("creme brulee", AppUtils.toSearchKey("Crème Brûlée").toLowerCase());
    }

    @Test
    public void moneyFollowsTheStoredLocale() {
        assertEquals("12,50\u00a0€", AppUtils.formatPrice(12.5, AppUtils.localeForCurrency("fr_FR")).replace('\u202f', '\u00a0'));
        assertEquals("$1,234.50", AppUtils.formatPrice(1234.5, AppUtils.localeForCurrency("en_US")));
        assertEquals(new Locale("de", "CH"), AppUtils.localeForCurrency("de_CH"));
    }

    @Test
    @Config(qualifiers = "fr-rFR")
    public void datesFollowTheDeviceLocale() {
        Calendar c = Calendar.getInstance();
        c.set(2024, Calendar.MARCH, 7, 15, 5);
        assertEquals("07/03/2024", AppUtils.formatDate(c.getTimeInMillis(), app));
        assertEquals("15:05", AppUtils.formatTime(c.getTimeInMillis()));
    }
}
