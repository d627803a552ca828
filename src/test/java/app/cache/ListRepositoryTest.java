/*
 * Checks that ListRepository, after sync, keeps the current user's shopping lists ordered by
 * last-opened time, newest first, and follows later database changes. setUp stores the uid "me",
 * which newList uses as the owner and as the key under userShoppingLists. Each test writes to the
 * database, calls idle, then compares the list names read back in order by names.
 */
package app.cache;

import static com.welrotor.diamondcoming.shopperslist.AppTestSupport.*;
import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import app.data.util.PrefsStore;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import shopping.model.ShoppingList;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ListRepositoryTest {

    private DatabaseReference root;
    private Application app;

    @Before
    public void setUp() {
        resetSingletons();
        root = FirebaseDatabase.getInstance().getReference();
        app = RuntimeEnvironment.getApplication();
        new PrefsStore(app).setUserUid("me");
    }

    @After
    public void tearDown() {
        resetSingletons();
    }

    private String newList(String name, long lastOpened) {
        String gid = addList(name, "me");
        // The value under the user's index is the last-opened time that sets the order, so 300
        // comes before 200 and 100.
        root.child("userShoppingLists/me/" + gid).setValue(lastOpened);
        return gid;
    }

    private List<String> names(ListRepository cache) {
        List<String> out = new ArrayList<>();
        for (ShoppingList l : cache.getShoppingLists()) {
            out.add(l.name);
        }
        return out;
    }

    // Recent lists: the user's lists, most recently opened first; a removed list drops out, and
    // one taken off the user's index stays out when it changes later
    @Test
    public void syncGivesRecentListsNewestFirstAndDropsARemovedList() {
        String old = newList("Old", 100);
        String newest = newList("Newest", 300);
        newList("Middle", 200);
        // This list has no entry under userShoppingLists/me, so it must not appear among the
        // names.
        addList("Someone else's", "other");

        ListRepository cache = new ListRepository(root, app);
        cache.sync();
        idle();
        assertEquals(List.of("Newest", "Middle", "Old"), names(cache));

        root.child("shoppingLists/" + newest).removeValue();
        idle();
        assertEquals(List.of("Middle", "Old"), names(cache));

        // The index entry is removed before the rename, so the assertion shows that a later change
        // to an unindexed list does not bring it back.
        root.child("userShoppingLists/me/" + old).removeValue();
        root.child("shoppingLists/" + old + "/name").setValue("Renamed");
        idle();
        assertEquals(List.of("Middle"), names(cache));
    }

    // Opening a list again moves it to the front
    @Test
    public void aNewLastOpenedTimeReordersTheLists() {
        String old = newList("Old", 100);
        newList("Newer", 200);
        ListRepository cache = new ListRepository(root, app);
        cache.sync();
        idle();

        // 500 is above Newer's 200, so Old moves to the front.
        root.child("userShoppingLists/me/" + old).setValue(500);
        idle();
        assertEquals(List.of("Old", "Newer"), names(cache));
    }
}
