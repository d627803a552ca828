/*
 * Holds one shopping list with its name, comment, theme, active flag, reminder settings and
 * timestamps. ShoppingListDao.map fills it from the shopping_list table, and toMap exports it as a
 * string-keyed map. checked and last_opened have no accessors and are read or written only through
 * the public fields; toMap does not export them, and the shopping_list table has no column for
 * them.
 */
package shopping.model;

import java.util.HashMap;
import java.util.Map;

/**
 * a class that depicts a shopping list in local dB
 */

public class ShoppingList {

  public long   id;
  public String gid;  //reference
  public String user_gid; //user reference
  public String name;
  public String comment;
  public int    theme;
  public int    active;
  public int    remind;
  public long datetime_remind;
  public boolean checked;
  public long insert_date;// registration time
  public long    last_update;
  public long last_opened;

  public ShoppingList() {

  }

  public int getActive() {
    return active;
  }

  public String getComment() {
    return comment;
  }

  public long getDatetime_remind() {
    return datetime_remind;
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

  public int getRemind() {
    return remind;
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

  public void setDatetime_remind(long datetime_remind) {
    this.datetime_remind = datetime_remind;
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

  public void setRemind(int remind) {
    this.remind = remind;
  }

  public void setTheme(int theme) {
    this.theme = theme;
  }

  /**
   * Ten keys are exported; id, checked and last_opened are left out, and null strings are kept as
   * null values. An object returned by getAll carries the active value 1, since the DAO selects
   * only such rows.
   */
  public Map<String, Object> toMap() {
    HashMap<String, Object> result = new HashMap<>();

    result.put("gid", gid);
    result.put("user_gid", user_gid);
    result.put("name", name);
    result.put("comment", comment);
    result.put("theme", theme);
    result.put("active", active);
    result.put("remind", remind);
    result.put("datetime_remind", datetime_remind);
    result.put("insert_date", insert_date);
    result.put("last_update", last_update);

    return result;

  }

}
