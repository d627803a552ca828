/*
 * Holds one shopping item with its quantity, price, unit, tax, flags and references to its
 * category and list, and moves it between three forms. ItemMapper fills it from a database row;
 * getJSON and fromJSON write and read an org.json JSONObject using the same seventeen keys; toMap
 * builds a plain map with those keys. The numeric id is local only and appears in none of the
 * exported forms.
 */
package shopping.model;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * a class that depicts an item in local dB
 */

public class Item {

  public long id;
  public String gid ; //reference
  public String user_gid ; //reference
  public String category_gid ;// category reference
  public String shopping_list_gid ;// shopping list reference
  public String name ;
  public double quantity;
  public double price;
  public int unit;
  public double tax;
  public String comment ;
  public int theme;
  public int active;
  public int rang;
  /**
   * Starts at 0. The mapper and fromJSON overwrite it only when a value is present.
   */
  public int bought=0;
  public String picture;
  public long insert_date;
  public long last_update;


  public Item() {
  }


  public int getActive() {
    return active;
  }

  public int getBought() {
    return bought;
  }

  /**
   * Returns the string category_gid; setCategory_id below fills it from a numeric key.
   */
  public String getCategory_id() {
    return category_gid;
  }


  public String getComment() {
    return comment;
  }

  public String getGid() {
    return gid;
  }

  public long getId() {
    return id;
  }

  public long getInsert_date() {
    return insert_date;
  }

  /**
   * org.json's put drops a key whose value is null, so a null name, comment or picture is absent
   * from the result rather than written as null; fromJSON then treats the absent key like JSON
   * null and leaves that field alone.
   */
  public JSONObject getJSON() {

    JSONObject object = new JSONObject();
    try {
      object.put("gid", gid);
      object.put("user_gid", user_gid);
      object.put("category_gid", category_gid);
      object.put("shopping_list_gid", shopping_list_gid);
      object.put("name", name);
      object.put("quantity", quantity);
      object.put("price", price);
      object.put("unit", unit);
      object.put("tax", tax);
      object.put("comment", comment);
      object.put("theme", theme);
      object.put("active", active);
      object.put("rang", rang);
      object.put("bought", bought);
      object.put("picture", picture);
      object.put("insert_date", insert_date);
      object.put("last_update", last_update);


    } catch (JSONException e) {
      // put throws JSONException for a NaN or infinite double, for example a quantity of 0.0/0.0;
      // the keys after it are skipped and the partly filled object is still returned.
      Log.v("BackupJSOException", e.getMessage());

    }

    return object;

  }

  public long getLast_update() {
    return last_update;
  }

  public String getName() {
    return name;
  }

  public String getPicture() {
    return picture;
  }

  public double getPrice() {
    return price;
  }

  public double getQuantity() {
    return quantity;
  }

  public double getTax() {
    return tax;
  }

  public int getTheme() {
    return theme;
  }

  public int getUnit() {
    return unit;
  }

  public void setActive(int active) {
    this.active = active;
  }

  public void setBought(int bought) {
    this.bought = bought;
  }

  /**
   * The long key is stored as its decimal text, so 7 becomes "7"; the field therefore holds either
   * such a number string or a gid set through fromJSON.
   */
  public void setCategory_id(long category_id) {
    this.category_gid = String.valueOf(category_id);
  }


  public void setComment(String comment) {
    this.comment = comment;
  }

  public void setGid(String gid) {
    this.gid = gid;
  }

  public void setId(long id) {
    this.id = id;
  }

  public void setInsert_date(long insert_date) {
    this.insert_date = insert_date;
  }

  public void setLast_update(long last_update) {
    this.last_update = last_update;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setPicture(String picture) {
    this.picture = picture;
  }

  public void setPrice(double price) {
    this.price = price;
  }

  public void setQuantity(double quantity) {
    this.quantity = quantity;
  }

  public void setTax(double tax) {
    this.tax = tax;
  }

  public void setTheme(int theme) {
    this.theme = theme;
  }

  public void setUnit(int unit) {
    this.unit = unit;
  }

  /**
   * Fills this item from the given JSON. A key that is missing or JSON
   * null leaves its field unchanged. The first value that cannot be converted throws, is logged
   * and ends the copy, so the fields after it keep their old values.
   */
  public void fromJSON(JSONObject json) {



    try {


      // getString turns any non-null value into text, so "gid": 12 yields "12".
      if(!json.isNull("gid")) {
        gid  = json.getString("gid");
      }
      if (!json.isNull("user_gid")) {
        this.user_gid = json.getString("user_gid");
      }
      if(!json.isNull("category_gid")) {
        this.category_gid = json.getString("category_gid");
      }
      if(!json.isNull("shopping_list_gid")) {
        this.shopping_list_gid = json.getString("shopping_list_gid");
      }
      if(!json.isNull("name")) {
        this.name = json.getString("name");
      }
      // getDouble accepts a number or a numeric string, so "quantity": "2.5" yields 2.5, while
      // "abc" throws and ends the copy here.
      if(!json.isNull("quantity")) {
        this.quantity = json.getDouble("quantity");
      }
      if(!json.isNull("price")) {
        this.price = json.getDouble("price");
      }
      // getInt truncates a fractional number, so "unit": 2.7 stores 2.
      if(!json.isNull("unit")) {
        this.unit = json.getInt("unit");
      }
      if(!json.isNull("tax")) {
        this.tax = json.getDouble("tax");
      }
      if(!json.isNull("comment")) {
        this.comment = json.getString("comment");
      }
      if(!json.isNull("theme")) {
        this.theme = json.getInt("theme");
      }
      if(!json.isNull("active")) {
        this.active = json.getInt("active");
      }
      if(!json.isNull("rang")) {
        this.rang = json.getInt("rang");
      }
      if(!json.isNull("bought")) {
        this.bought = json.getInt("bought");
      }
      if(!json.isNull("picture")) {
        this.picture = json.getString("picture");
      }
      // Timestamps are read as long, so values beyond the int range are kept whole.
      if(!json.isNull("insert_date")) {
        this.insert_date = json.getLong("insert_date");
      }
      if(!json.isNull("last_update")) {
        this.last_update = json.getLong("last_update");
      }



    } catch (JSONException e) {
      Log.v("BackupJSOException", e.getMessage());
      e.getStackTrace();
    }


  }

  /**
   * Unlike getJSON, HashMap keeps null values, so every key is present even when its field is
   * null; id is again left out. rang, user_gid and shopping_list_gid are exported as stored,
   * although ItemMapper does not set them.
   */
  public Map<String, Object> toMap() {
    HashMap<String, Object> result = new HashMap<>();

    result.put("gid" , gid);
    result.put("user_gid" , user_gid);
    result.put("category_gid" , category_gid);
    result.put("shopping_list_gid" , shopping_list_gid);
    result.put("name" , name);
    result.put("quantity" , quantity);
    result.put("price" , price);
    result.put("unit" , unit);
    result.put("tax" , tax);
    result.put("comment" , comment);
    result.put("theme" , theme);
    result.put("active" , active);
    result.put("rang" , rang);
    result.put("bought" , bought);
    result.put("tax" , tax);
    result.put("picture" , picture );
    result.put("insert_date" , insert_date);
    result.put("last_update" , last_update);

    return result;
  }
}
