/*
 * Reads active shopping lists from the local database into ShoppingList objects. getAll opens a
 * readable database through a new DatabaseHelper, queries shopping_list for rows whose active is
 * 1, turns each row into an object with map, and then closes the cursor and the database. A
 * BackupManager is built in the constructor and kept in a public field.
 */
package shopping.db;

import android.app.backup.BackupManager;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

import shopping.model.ShoppingList;

public class ShoppingListDao {

  public Context context;

  public BackupManager backupManager;

  public ShoppingListDao(Context context) {
    this.context = context;
    this.backupManager = new BackupManager(context);
  }

  public final ShoppingList map(Cursor cursor) {

    ShoppingList shoppingList = new ShoppingList();

    if (cursor.getColumnIndex("_id") != -1) {
      shoppingList.setId(cursor.getLong(cursor.getColumnIndex("_id")));
    }
    if (cursor.getColumnIndex("gid") != -1) {
      shoppingList.setGid(cursor.getString(cursor.getColumnIndex("gid")));
    }
    if (cursor.getColumnIndex("name") != -1) {
      shoppingList.setName(cursor.getString(cursor.getColumnIndex("name")));
    }
    if (cursor.getColumnIndex("comment") != -1) {
      shoppingList.setComment(cursor.getString(cursor.getColumnIndex("comment")));
    }
    if (cursor.getColumnIndex("active") != -1) {
      shoppingList.setActive(cursor.getInt(cursor.getColumnIndex("active")));
    }
    if (cursor.getColumnIndex("remind") != -1) {
      shoppingList.setRemind(cursor.getInt(cursor.getColumnIndex("remind")));
    }
    if (cursor.getColumnIndex("datetime_remind") != -1) {
      shoppingList.setDatetime_remind(cursor.getLong(cursor.getColumnIndex("datetime_remind")));

    }
    if (cursor.getColumnIndex("insert_date") != -1) {
      shoppingList.setInsert_date(cursor.getLong(cursor.getColumnIndex("insert_date")));
    }
    if (cursor.getColumnIndex("last_update") != -1) {
      shoppingList.setLast_update(cursor.getLong(cursor.getColumnIndex("last_update")));
    }

    return shoppingList;
  }

  public ArrayList<ShoppingList> getAll(){

    ArrayList<ShoppingList> shoppingLists =  new ArrayList<>();

    SQLiteDatabase sqLiteDatabase =  new DatabaseHelper(context).getReadableDatabase();

    // The placeholder is bound to the string "1" below, so rows whose active is 0 or NULL are left
    // out.
    String selection = "active = ? ";

    Cursor cursor = sqLiteDatabase.query("shopping_list",new String[] {"_id","gid","name","theme","comment","datetime_remind","remind","active","insert_date","last_update"},selection,new String[]{"1"},null,null,null);
    // moveToFirst adds the first row, and the loop then adds each following row; on an empty
    // result both calls return false and the list stays empty.
    if (cursor.moveToFirst()) {
      shoppingLists.add(map(cursor));
    }
    while (cursor.moveToNext()) {
      shoppingLists.add(map(cursor));
    }

    cursor.close();

    // The database is closed before returning, so each getAll call opens and closes its own
    // connection.
    if (sqLiteDatabase.isOpen()) {
      sqLiteDatabase.close();
    }

    return shoppingLists;
  }

}
