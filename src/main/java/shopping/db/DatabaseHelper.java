/*
 * Opens the app's SQLite database file at schema version 2 and creates its four tables the first
 * time the file is opened. Every table has an INTEGER PRIMARY KEY _id plus gid, insert_date and
 * last_update columns, which the mappers read back by name. Dates are stored as INTEGER, and
 * prices, quantities and taxes as REAL.
 */
package shopping.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class DatabaseHelper extends SQLiteOpenHelper {

  public DatabaseHelper(Context context) {
    // The file name and version are fixed here; SQLiteOpenHelper compares this version with the
    // one stored in the file to choose between onCreate, onUpgrade and onDowngrade.
    super(context, "ShoppersList.db", null, 2 );
  }

  @Override public void onCreate(SQLiteDatabase db) {

    // IF NOT EXISTS lets these statements run again against a file that already holds the tables
    // without failing.
    db.execSQL(
    "CREATE TABLE IF NOT EXISTS shopping_list "
        + "(_id INTEGER PRIMARY KEY,"
        + "gid TEXT,"
        + "name TEXT,"
        + "comment TEXT,"
        + "theme INTEGER,"
        + "active INTEGER,"
        + "remind INTEGER,"
        + "datetime_remind INTEGER,"
        + "insert_date INTEGER,"
        + "last_update INTEGER )"
    );

    db.execSQL("CREATE TABLE IF NOT EXISTS categories "
        + "(_id INTEGER PRIMARY KEY,"
        + "gid TEXT,"
        + "shopping_list_id INTEGER,"
        + "name TEXT,"
        + "comment TEXT,"
        + "theme INTEGER,"
        + "tax REAL,"
        + "active INTEGER,"
        + "insert_date INTEGER,"
        + "last_update INTEGER )"
    );

    db.execSQL("CREATE TABLE IF NOT EXISTS items "
        + "(_id INTEGER PRIMARY KEY,"
        + "gid TEXT,"
        + "category_id INTEGER,"
        + "name TEXT,"
        + "quantity REAL,"
        + "price REAL,"
        + "unit INTEGER,"
        + "comment TEXT,"
        + "theme INTEGER,"
        + "active INTEGER,"
        + "bought INTEGER,"
        + "picture TEXT,"
        + "tax REAL,"
        + "insert_date INTEGER,"
        + "last_update INTEGER )"
    );


    db.execSQL("CREATE TABLE IF NOT EXISTS bare_code "
        + "(_id INTEGER PRIMARY KEY,"
        + "gid TEXT,"
        + "number TEXT,"
        + "item_name TEXT,"
        + "avg_price REAL,"
        + "active INTEGER,"
        + "insert_date INTEGER,"
        + "last_update INTEGER )"
    );

    Log.v("DbUpdate","version: "+db.getVersion());
  }

  @Override public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
  }

  @Override public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
  }

}
