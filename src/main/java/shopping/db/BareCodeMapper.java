/*
 * Turns the row a database cursor currently points at into a BareCode object, copying each known
 * column by name. map reads only that row, so the caller positions the cursor beforehand and
 * closes it afterwards.
 */
package shopping.db;

import android.content.Context;
import android.database.Cursor;

import shopping.model.BareCode;

public class BareCodeMapper {

  public Context context;

  public BareCodeMapper(Context context) {
    this.context = context;
  }

  public final BareCode map(Cursor cursor) {

    BareCode bareCode = new BareCode();

    // getColumnIndex returns -1 for a column absent from the query's projection; each guard skips
    // such a column, so the matching field keeps its default, 0 or null.
    if(cursor.getColumnIndex("_id")!=-1){
      bareCode.setId(cursor.getLong(cursor.getColumnIndex("_id")));
    }
    if(cursor.getColumnIndex("gid")!=-1){
      bareCode.setGid(cursor.getString(cursor.getColumnIndex("gid")));

    }
    if(cursor.getColumnIndex("number")!=-1) {
      bareCode.setNumber(cursor.getString(cursor.getColumnIndex("number")));
    }
    if(cursor.getColumnIndex("item_name")!=-1) {
      bareCode.setItem_name(cursor.getString(cursor.getColumnIndex("item_name")));

    }
    if(cursor.getColumnIndex("avg_price")!=-1) {
      bareCode.setAvg_price(cursor.getDouble(cursor.getColumnIndex("avg_price")));

    }
    if(cursor.getColumnIndex("insert_date")!=-1) {
      bareCode.setInsert_date(cursor.getLong(cursor.getColumnIndex("insert_date")));

    }
    if(cursor.getColumnIndex("last_update")!=-1) {
      bareCode.setLast_update(cursor.getLong(cursor.getColumnIndex("last_update")));
    }

    return bareCode;
  }
}
