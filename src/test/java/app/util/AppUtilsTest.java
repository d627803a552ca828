/*
 * Checks AppUtils helpers that depend on stored settings or on locale. These are the premium check
 * over two preference keys, accent- and case-blind name sorting and search keys, price formatting
 * for a stored locale string, and date and time formatting under a French device locale.
 */
package app.util;

import static com.welrotor.diamondcoming.shopperslist.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.data.util.ItemNameComparator;
import app.support.backup.ItemBackup;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppUtilsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Preferences shared with the code under test; tearDown's resetSingletons runs after each
     * test.
     */
    private final SharedPreferences prefs = prefs();
    @After
    public void tearDown() {
        resetSingletons();
    }

    @Test
    public void premiumFollowsWhatTheChecksStored() {
        // a fresh install is not premium
        assertFalse(AppUtils.isPremium(app));
        prefs.edit().putString("pref_licence", "unknown").commit();
        assertFalse(AppUtils.isPremium(app));
        // what the order check stores when the server finds the order
        prefs.edit().putString("pref_licence", "premium").commit();
        assertTrue(AppUtils.isPremium(app));
        // clear() drops pref_licence, so from here only pref_user_premium decides.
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
        // Sorts by comment as if accents and case were gone: café, creme, eclair, fraise, pain.
        items.sort(new ItemNameComparator());
        List<String> names = new ArrayList<>();
        for (ItemBackup i : items) {
            names.add(i.comment);
        }
        assertEquals(Arrays.asList("café", "Crème", "Éclair", "Fraise", "pain"), names);
        // The key drops the accents; toLowerCase makes the check hold whatever case the key keeps.
        assertEquals("creme brulee", AppUtils.toSearchKey("Crème Brûlée").toLowerCase());
    }

    @Test
    public void moneyFollowsTheStoredLocale() {
        // The French format puts a no-break space before the euro sign; some locale data uses the
        // narrow one, so it is mapped to the plain no-break space before comparing.
        assertEquals("12,50\u00a0€", AppUtils.formatPrice(12.5, AppUtils.localeForCurrency("fr_FR")).replace('\u202f', '\u00a0'));
        assertEquals("$1,234.50", AppUtils.formatPrice(1234.5, AppUtils.localeForCurrency("en_US")));
        // The stored string splits at the underscore into language and country.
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
