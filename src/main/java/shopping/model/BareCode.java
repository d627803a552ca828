/*
 * Holds one barcode record: a code number, the item name tied to it, an average price, and the
 * usual reference and timestamp fields. Getters and setters cover the fields that BareCodeMapper
 * fills; user_gid and number_lang have none and are reached only through the public fields. toMap
 * gathers the fields into a key-value map.
 */
package shopping.model;

import java.util.HashMap;
import java.util.Map;

/**
 * a class that depicts a BareCode model in local dB
 */

public class BareCode {

  public long id;
  public String gid; //reference
  public String user_gid;//user reference
  public String number;
  public String number_lang;
  public String item_name;
  public int active;
  public double avg_price;
  public long insert_date;
  public long last_update;


  public int getActive() {
    return active;
  }

  public double getAvg_price() {
    return avg_price;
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

  public String getItem_name() {
    return item_name;
  }

  public long getLast_update() {
    return last_update;
  }

  public String getNumber() {
    return number;
  }

  public void setActive(int active) {
    this.active = active;
  }

  public void setAvg_price(double avg_price) {
    this.avg_price = avg_price;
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

  public void setItem_name(String item_name) {
    this.item_name = item_name;
  }

  public void setLast_update(long last_update) {
    this.last_update = last_update;
  }

  public void setNumber(String number) {
    this.number = number;
  }

  /**
   * Nine keys are written; id is left out, so the map carries the gid reference and not the local
   * row key. Null strings are stored as null values, since HashMap accepts them.
   */
  public Map<String, Object> toMap() {
    HashMap<String, Object> result = new HashMap<>();

    result.put("gid", gid);
    result.put("user_gid", user_gid);
    result.put("number", number);
    result.put("number_lang", number_lang);
    result.put("item_name", item_name);
    result.put("avg_price", avg_price);
    result.put("active", active);
    result.put("insert_date", insert_date);
    result.put("last_update", last_update);

    return result;
  }
}
