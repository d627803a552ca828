/*
 * Copies the current cursor row into a new Item, one named column at a time, and skips any column
 * the query left out. Thirteen columns are read; tax, theme and the other Item fields stay at
 * their defaults. Moving and closing the cursor is left to the caller.
 */
package shopping.db;

import android.content.Context;
import android.database.Cursor;

import shopping.model.Item;

public class ItemMapper {

  public Context context;

  public ItemMapper(Context context){
    this.context = context;
  }

  public final Item map (Cursor cursor){

    Item item = new Item();

    if(cursor.getColumnIndex("_id")!=-1){
      item.setId(cursor.getLong(cursor.getColumnIndex("_id")));
    }

    if(cursor.getColumnIndex("gid")!=-1){
      item.setGid(cursor.getString(cursor.getColumnIndex("gid")));
    }

    // category_id is read as an int and handed to setCategory_id, which stores it as decimal text
    // in the category_gid field; a row value of 42 becomes "42".
    if(cursor.getColumnIndex("category_id")!=-1){
      item.setCategory_id(cursor.getInt(cursor.getColumnIndex("category_id")));
    }

    if(cursor.getColumnIndex("name")!=-1){
      item.setName(cursor.getString(cursor.getColumnIndex("name")));
    }

    if(cursor.getColumnIndex("quantity")!=-1){
      item.setQuantity(cursor.getDouble(cursor.getColumnIndex("quantity")));
    }

    if(cursor.getColumnIndex("price")!=-1){
      item.setPrice(cursor.getDouble(cursor.getColumnIndex("price")));
    }

    if(cursor.getColumnIndex("unit")!=-1){
      item.setUnit(cursor.getInt(cursor.getColumnIndex("unit")));
    }

    if(cursor.getColumnIndex("comment")!=-1){
      item.setComment(cursor.getString(cursor.getColumnIndex("comment")));
    }

    if(cursor.getColumnIndex("active")!=-1){
      item.setActive(cursor.getInt(cursor.getColumnIndex("active")));
    }

    // When the query leaves bought out, the field keeps its initial 0.
    if(cursor.getColumnIndex("bought")!=-1){
      item.setBought(cursor.getInt(cursor.getColumnIndex("bought")));
    }

    if(cursor.getColumnIndex("picture")!=-1){
      item.setPicture(cursor.getString(cursor.getColumnIndex("picture")));
    }

    if(cursor.getColumnIndex("insert_date")!=-1){
      item.setInsert_date(cursor.getLong(cursor.getColumnIndex("insert_date")));
    }

    if(cursor.getColumnIndex("last_update")!=-1){
      item.setLast_update(cursor.getLong(cursor.getColumnIndex("last_update")));
    }

    return item;
  }

}
