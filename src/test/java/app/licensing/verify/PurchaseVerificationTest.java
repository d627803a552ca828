/*
 * Runs the purchase verification path against the server StandInServer starts, with one purchase
 * cached in setUp. startPurchaseSession reports failures into errors, and waitFor polls until the
 * expected outcome shows. Without a stored user id, the session stops with an error and no premium
 * flag. With one, the request is logged and the refusal leaves premium off.
 */
package app.licensing.verify;

import static com.welrotor.diamondcoming.shopperslist.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import app.util.AppUtils;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PurchaseVerificationTest {
    /**
     * Preferences the verification reads the user id from and where the premium flag would be
     * written.
     */
    private final SharedPreferences prefs = prefs();
    private final List<String> errors = new ArrayList<>();
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        cachePurchase("GPA.3333-4444");
    }

    @After
    public void tearDown() {
        server.stop();
        resetSingletons();
    }

    @Test
    public void withoutSignInNothingIsSentAndNothingGranted() throws Exception {
        startPurchaseSession(errors);

        waitFor(() -> !errors.isEmpty());

        assertEquals("Not logged in", errors.get(0));
        assertFalse(prefs.contains("pref_user_premium"));
    }

    @Test
    public void aSignedInUserIsVerifiedByTheServerWhichRefuses() throws Exception {
        // commit() writes at once, so the id is in place before the session starts.
        prefs.edit().putString("pref_user_uid", "user-1").commit();

        startPurchaseSession(errors);

        waitFor(() -> licenceErrorLogged());
        // The logged request body is a JSON array that begins with the purchased sku.
        assertTrue(ShadowLog.getLogsForTag("IsmLicencing").stream().anyMatch(l -> l.msg.startsWith("Sending [{\"sku\":\"go.shopper.premium\"")));
        assertTrue(errors.isEmpty());
        assertFalse(prefs.getBoolean("pref_user_premium", false));
        assertFalse(AppUtils.isPremium(RuntimeEnvironment.getApplication()));
    }
}
