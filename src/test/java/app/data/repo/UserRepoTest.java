/*
 * Tests UserRepo's account and preference writes by reading accounts back with getUser. The read
 * helper runs idle() for the listener and checks it fired exactly once, so each assert sees a
 * finished write then read. One test shows setUserPreference changes a single key while
 * setUserPreferences replaces the whole map. Another shows a missing account is reported as null.
 */
package app.data.repo;

import static com.welrotor.diamondcoming.shopperslist.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import k.d.a.a.callbacks.UserListener;
import com.google.firebase.database.FirebaseDatabase;
import shopping.model.UserAccount;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class UserRepoTest {

    /**
     * A new repo per test, built on the root after resetSingletons.
     */
    private UserRepo repo;

    @Before
    public void setUp() {
        resetSingletons();
        repo = new UserRepo(FirebaseDatabase.getInstance().getReference());
    }

    @After
    public void tearDown() {
        resetSingletons();
    }

    /**
     * Returns the single account getUser delivers, which may be null; fails if the listener fired
     * zero times or more than once.
     */
    private UserAccount read(String uid) {
        final List<UserAccount> out = new ArrayList<>();
        repo.getUser(uid, new UserListener() {
            @Override
            public void onUserChanged(UserAccount accountItem) {
                out.add(accountItem);
            }
        });
        idle();
        assertEquals(1, out.size());
        return out.get(0);
    }

    // Users: a saved account and a single preference set later come back from getUser
    @Test
    public void getUserReturnsTheAccountWithThePreferenceSet() {
        UserAccount account = new UserAccount();
        account.gid = "uid42";
        account.email = "ann@mail.example";
        account.first_name = "Ann";
        repo.addUser(account);
        Map<String, Object> prefs = new HashMap<>();
        prefs.put("currency", "EUR");
        // Written as an int but checked below as 3L.
        prefs.put("numberOfUse", 3);
        repo.setUserPreferences("uid42", prefs);

        // Written after the map, so it must merge into the map rather than replace it.
        repo.setUserPreference("uid42", "prefThemeChoose", 2);

        UserAccount back = read("uid42");
        assertEquals("uid42", back.gid);
        assertEquals("ann@mail.example", back.email);
        assertEquals("Ann", back.first_name);
        // the single write leaves the other preferences in place; numbers come back as Long
        assertEquals(2L, back.preferences.get("prefThemeChoose"));
        assertEquals(3L, back.preferences.get("numberOfUse"));
        assertEquals("EUR", back.preferences.get("currency"));
    }

    @Test
    public void unknownUserReadsAsNull() {
        // A uid never written still gets exactly one callback, carrying null.
        assertNull(read("nobody"));
    }

    // setUserPreferences replaces the whole preferences node
    @Test
    public void setUserPreferencesDropsKeysMissingFromTheNewMap() {
        // The key written first is the one the map below lacks.
        repo.setUserPreference("uid7", "prefItemSize", 1);
        Map<String, Object> prefs = new HashMap<>();
        prefs.put("currency", "USD");
        repo.setUserPreferences("uid7", prefs);

        UserAccount back = read("uid7");
        assertNull(back.preferences.get("prefItemSize"));
        assertEquals("USD", back.preferences.get("currency"));
    }
}
