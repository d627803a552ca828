/*
 * Checks ShoppingListRepo against the Firebase database as the tests run it. A list is added, then
 * read back three ways: through getShoppingList, through checkUserInShoppingList, and straight
 * from the shoppingListUsers node. Each read delivers only through its listener, so results are
 * gathered in lists and asserted after idle(). resetSingletons runs before and after each test.
 */
package app.data.repo;

import static com.welrotor.diamondcoming.shopperslist.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import k.d.a.a.callbacks.ShoppingListListener;
import k.d.a.a.callbacks.ExistsListener;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import shopping.model.ShoppingList;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ShoppingListRepoTest {

    /**
     * Database root taken in setUp after the reset; the repo is built on it, and the test reads
     * raw nodes below it.
     */
    private DatabaseReference root;

    @Before
    public void setUp() {
        resetSingletons();
        root = FirebaseDatabase.getInstance().getReference();
    }

    @After
    public void tearDown() {
        resetSingletons();
    }

    // Create list: the list node and both index nodes are written under the new push key
    @Test
    public void addShoppingListWritesTheListAndBothIndexNodes() {
        ShoppingListRepo repo = new ShoppingListRepo(root);
        ShoppingList list = new ShoppingList();
        list.name = "Weekend";
        list.user_gid = "user1";
        list.active = 1;

        // The returned push key names all three nodes and is also set on list.gid.
        String gid = repo.addShoppingList(list);

        // One list per read; each callback adds what it gets, so a size shows how many deliveries
        // came.
        final List<ShoppingList> read = new ArrayList<>();
        final List<Boolean> linked = new ArrayList<>();
        final List<Object> since = new ArrayList<>();
        repo.getShoppingList(gid, new ShoppingListListener() {
            @Override
            public void onShoppingListChanged(ShoppingList tagItem) {
                read.add(tagItem);
            }
        });
        repo.checkUserInShoppingList("user1", gid, new ExistsListener() {
            @Override
            public void onExists(Boolean o) {
                linked.add(o);
            }
        });
        // Reads the raw index entry to see what value the repo stores for the member, not only
        // that the entry exists.
        root.child("shoppingListUsers").child(gid).child("user1").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                since.add(snapshot.getValue());
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        // The asserts below count on idle() having run all three pending reads.
        idle();

        assertNotNull(gid);
        assertEquals(gid, list.gid);
        assertEquals(1, read.size());
        assertEquals(gid, read.get(0).gid);
        assertEquals("Weekend", read.get(0).name);
        assertEquals("user1", read.get(0).user_gid);
        assertTrue(read.get(0).insert_date > 0);
        assertEquals(Boolean.TRUE, linked.get(0));
        // The member entry holds the list's insert_date, which the database returns as a Long.
        assertEquals(read.get(0).insert_date, ((Long) since.get(0)).longValue());
    }
}
