/*
 * Runs under Robolectric against a real SQLite database made by DatabaseHelper. Rows are written
 * straight into the shopping_list and items tables and then read back through ShoppingListDao and
 * ItemMapper. Each test closes its own handle once the rows are in, so the assertions check only
 * what the data access code returns.
 */
package shopping.db;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import shopping.model.Item;
import shopping.model.ShoppingList;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ShoppingListDaoTest {

  @Test
  public void getAllReturnsOnlyActiveLegacyLists() {
    android.content.Context context = RuntimeEnvironment.getApplication();
    SQLiteDatabase db = new DatabaseHelper(context).getWritableDatabase();
    // Each row is gid, name and active flag; g2 has active 0, so getAll is expected to return g1
    // then g3, the insertion order.
    String[][] rows = {{"g1", "Groceries", "1"}, {"g2", "Old", "0"}, {"g3", "Party", "1"}};
    for (String[] row : rows) {
      ContentValues values = new ContentValues();
      values.put("gid", row[0]);
      values.put("name", row[1]);
      values.put("active", Integer.parseInt(row[2]));
      db.insert("shopping_list", null, values);
    }
    // The insert handle is closed before the DAO is made; the rows it wrote are what getAll must
    // find.
    db.close();

    ArrayList<ShoppingList> lists = new ShoppingListDao(context).getAll();

    assertEquals(2, lists.size());
    assertEquals("Groceries", lists.get(0).getName());
    assertEquals("g3", lists.get(1).getGid());
  }

  @Test
  public void legacyItemRowKeepsItsCategory() {
    android.content.Context context = RuntimeEnvironment.getApplication();
    SQLiteDatabase db = new DatabaseHelper(context).getWritableDatabase();
    ContentValues values = new ContentValues();
    // category_id is stored as the integer 7, yet the mapper is expected to hand it back as the
    // string "7".
    values.put("category_id", 7);
    values.put("name", "Apples");
    db.insert("items", null, values);
    Cursor cursor = db.query("items", new String[]{"category_id", "name"}, null, null, null, null, null);
    // moveToFirst puts the cursor on the single inserted row, which map reads; the cursor is
    // closed only after mapping.
    cursor.moveToFirst();
    Item item = new ItemMapper(context).map(cursor);
    cursor.close();
    db.close();

    assertEquals("Apples", item.getName());
    assertEquals("7", item.getCategory_id());
  }
}
