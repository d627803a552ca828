/*
 * Builds a Category from the row a cursor currently points at, copying each of nine columns only
 * when the query selected it. The cursor is neither moved nor closed here; the caller does both.
 */
package shopping.db;

import android.content.Context;
import android.database.Cursor;

import shopping.model.Category;

public class CategoryMapper {

  public Context context;

  public CategoryMapper(Context context) {
    this.context = context;
  }

  public final Category map(Cursor cursor) {

    Category category = new Category();


    // Each check uses getColumnIndex, which gives -1 for an unselected column; a query that
    // selects only _id and name, for example, yields a Category whose tax, theme and dates stay 0
    // and whose comment stays null.
    if(cursor.getColumnIndex("_id")!=-1) {
      category.setId(cursor.getLong(cursor.getColumnIndex("_id")));

    }
    if(cursor.getColumnIndex("gid")!=-1) {
      category.setGid(cursor.getString(cursor.getColumnIndex("gid")));

    }
    if(cursor.getColumnIndex("name")!=-1) {
      category.setName(cursor.getString(cursor.getColumnIndex("name")));
    }
    if(cursor.getColumnIndex("comment")!=-1) {
      category.setComment(cursor.getString(cursor.getColumnIndex("comment")));
    }
    if(cursor.getColumnIndex("tax")!=-1) {
      category.setTax(cursor.getDouble(cursor.getColumnIndex("tax")));
    }
    if(cursor.getColumnIndex("active")!=-1) {
      category.setActive(cursor.getInt(cursor.getColumnIndex("active")));
    }
    if(cursor.getColumnIndex("theme")!=-1) {
      category.setTheme(cursor.getInt(cursor.getColumnIndex("theme")));
    }
    if(cursor.getColumnIndex("insert_date")!=-1) {
      category.setInsert_date(cursor.getLong(cursor.getColumnIndex("insert_date")));
    }
    if(cursor.getColumnIndex("last_update")!=-1) {
      category.setLast_update(cursor.getLong(cursor.getColumnIndex("last_update")));
    }

    return category;
  }


}
