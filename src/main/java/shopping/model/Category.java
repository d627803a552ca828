/*
 * Holds one category of a shopping list with its name, comment, theme, tax rate, active flag, a
 * rang value and timestamps. CategoryMapper fills it from the categories table, and toMap exports
 * it as a string-keyed map. The object refers to itself by gid and to its list by the string
 * shopping_list_gid rather than by a numeric list key.
 */
package shopping.model;

import java.util.HashMap;
import java.util.Map;

/**
 * a class that depicts a category model in local dB
 */

public class Category {

  public long id;

  public String gid; //reference
  public String user_gid;//user reference
  public String shopping_list_gid;// shopping list reference
  public String name;
  public String comment;
  public int theme;
  public double tax;
  public int active;
  public int rang;
  public long insert_date; //registration time
  public long last_update;


  public Category() {

  }

  public int getActive() {
    return active;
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

  public long getLast_update() {
    return last_update;
  }

  public String getName() {
    return name;
  }

  /**
   * Although the name ends in _id, this getter and setShopping_list_id read and write
   * shopping_list_gid, a string.
   */
  public String getShopping_list_id() {
    return shopping_list_gid;
  }

  public double getTax() {
    return tax;
  }

  public int getTheme() {
    return theme;
  }

  public void setActive(int active) {
    this.active = active;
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

  public void setShopping_list_id(String shopping_list_gid) {

    this.shopping_list_gid = shopping_list_gid;
  }

  public void setTax(double tax) {
    this.tax = tax;
  }

  public void setTheme(int theme) {
    this.theme = theme;
  }

  /**
   * Eleven keys are written, among them user_gid, shopping_list_gid and rang, which CategoryMapper
   * never sets, so a mapped Category exports them as null or 0; id is not exported.
   */
  public Map<String, Object> toMap() {
    HashMap<String, Object> result = new HashMap<>();

    result.put("gid", gid);
    result.put("user_gid", user_gid);
    result.put("shopping_list_gid", shopping_list_gid);
    result.put("name", name);
    result.put("comment", comment);
    result.put("theme", theme);
    result.put("active", active);
    result.put("tax", tax);
    result.put("insert_date", insert_date);
    result.put("last_update", last_update);
    result.put("rang", rang);

    return result;


  }

}
