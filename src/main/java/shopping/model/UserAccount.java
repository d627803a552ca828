/*
 * Holds a user's profile and preference map and turns them into a map that leaves out unset
 * values. Strings start as null, the two timestamps as 0, and preferences as an empty HashMap; the
 * eight-argument constructor leaves provider, the timestamps and preferences at these defaults.
 */
package shopping.model;

import java.util.HashMap;
import java.util.Map;

import com.google.firebase.database.Exclude;

/**
 * a class that depicts a user model
 */

public class UserAccount {

  public String gid;
  public String email;
  public String pin_code;
  public String provider;
  public String first_name;
  public String last_name;
  public String nick_name;
  public String budget_selected;
  public String previous_budget;
  public long insert_date=0;
  public long last_update=0;
  public HashMap<String,Object> preferences = new HashMap<>();

  public UserAccount() {
  }

  public UserAccount(String gid, String email,String pin_code,String first_name,
      String last_name,String nick_name, String budget_selected, String previous_budget) {
    this.gid = gid;
    this.email = email;
    this.pin_code = pin_code;
    this.first_name = first_name;
    this.last_name = last_name;
    this.nick_name = nick_name;
    this.budget_selected = budget_selected;
    this.previous_budget = previous_budget;

  }

  /**
   * A string is written only when it is non-null and non-empty, and a timestamp only when it is
   * non-zero, so an account with email "" and insert_date 0 yields neither key. budget_selected
   * and previous_budget are never written, while preferences always is, even when empty.
   */
  @Exclude public Map<String, Object> toMap() {
    HashMap<String, Object> result = new HashMap<>();
    if (gid!=null && !gid.equals("")) {
      result.put("gid", this.gid);
    }
    if (email!=null && !email.equals("")) {
      result.put("email", this.email);
    }
    if (pin_code!=null && !pin_code.equals("")) {
      result.put("pin_code", this.pin_code);
    }
    if (first_name!=null && !first_name.equals("")) {
      result.put("first_name", this.first_name);
    }
    if (last_name!=null && !last_name.equals("")) {
      result.put("last_name", this.last_name);
    }
    if (nick_name!=null && !nick_name.equals("")) {
      result.put("nick_name", this.nick_name);
    }
    if (provider!=null && !provider.equals("")) {
      result.put("provider", this.provider);
    }
    if (insert_date!=0) {
      result.put("insert_date", this.insert_date);
    }
    if (last_update!=0) {
      result.put("last_update", this.last_update);
    }
    result.put("preferences", preferences);

    return result;
  }
}
