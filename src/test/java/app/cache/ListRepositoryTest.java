package app.cache;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import app.data.repo.ShoppingListRepo;
import app.data.util.PrefsStore;
import k.f.b.r.g;
import k.f.b.r.j_2;
import shopping.model.ShoppingList;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ListRepositoryTest {

    private g root;
    private Application app;

    @Before
    public void setUp() {
        k.f.b.d.reset();
        root = j_2.a().b();
        app = RuntimeEnvironment.getApplication();
        new PrefsStore(app).setUserUid("me");
    }

    @After
    public void tearDown() {
        k.f.b.d.reset();
    }

    private String newList(String name, long lastOpened) {
        ShoppingList list = new ShoppingList();
        list.name = name;
        list.user_gid = "me";
        String gid = new ShoppingListRepo(root).addShoppingList(list);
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

    // Recent lists: the user's lists, most recently opened first; a removed list drops out
    @Test
    public void syncGivesRecentListsNewestFirstAndDropsARemovedList() {
        newList("Old", 100);
        String newest = newList("Newest", 300);
        newList("Middle", 200);
        ShoppingList other = new ShoppingList();
        other.name = "Someone else's";
        other.user_gid = "other";
        new ShoppingListRepo(root).addShoppingList(other);

        ListRepository cache = new ListRepository(root, app);
        cache.sync();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("Newest", "Middle", "Old"), names(cache));

        root.child("shoppingLists/" + newest).removeValue();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("Middle", "Old"), names(cache));
    }

    // Opening a list again moves it to the front
    @Test
    public void aNewLastOpenedTimeReordersTheLists() {
        String old = newList("Old", 100);
        newList("Newer", 200);
        ListRepository cache = new ListRepository(root, app);
        cache.sync();
        shadowOf(Looper.getMainLooper()).idle();

        root.child("userShoppingLists/me/" + old).setValue(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("Old", "Newer"), names(cache));
    }
}
