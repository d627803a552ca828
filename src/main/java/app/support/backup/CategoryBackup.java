/*
 * The backup form of a category. It copies fields to and from a Category record, reads and writes
 * a JSON object with snake_case keys, and holds the category's items in a map keyed by item gid.
 * fromJSON overwrites only fields whose keys are present and not null, then adds each non-null
 * item. toJSON writes every field except id, plus an items array. toRecord leaves the items out of
 * the Category.
 */
package app.support.backup;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import shopping.model.Category;
import shopping.model.Item;

public class CategoryBackup {
    public String gid;
    public String userGid;
    public String shoppingListGid;
    /**
     * The local database id: set by fromRecord and carried by toRecord, but neither read from nor
     * written to JSON.
     */
    public long id;
    public String name;
    public String comment;
    public int theme;
    public int active;
    public long insertDate;
    public long lastUpdate;
    public int rang;
    /**
     * Keyed by Item.gid, so of two items with the same gid only the last one added remains. A null
     * gid is stored under HashMap's null key.
     */
    public HashMap<String, Item> items = new HashMap<String, Item>();
    public double tax;

    /**
     * A field keeps its current value when its key is missing or JSON null, so parsing into a
     * reused object merges values rather than resetting them.
     */
    public void fromJSON(JSONObject jsonObject) {
        try {
            if (!jsonObject.isNull("gid")) {
                gid = jsonObject.getString("gid");
            }
            if (!jsonObject.isNull("user_gid")) {
                userGid = jsonObject.getString("user_gid");
            }
            if (!jsonObject.isNull("shopping_list_gid")) {
                shoppingListGid = jsonObject.getString("shopping_list_gid");
            }
            if (!jsonObject.isNull("name")) {
                name = jsonObject.getString("name");
            }
            if (!jsonObject.isNull("comment")) {
                comment = jsonObject.getString("comment");
            }
            if (!jsonObject.isNull("theme")) {
                theme = jsonObject.getInt("theme");
            }
            if (!jsonObject.isNull("active")) {
                active = jsonObject.getInt("active");
            }
            if (!jsonObject.isNull("insert_date")) {
                insertDate = jsonObject.getLong("insert_date");
            }
            if (!jsonObject.isNull("last_update")) {
                lastUpdate = jsonObject.getLong("last_update");
            }
            if (!jsonObject.isNull("rang")) {
                rang = jsonObject.getInt("rang");
            }
            if (!jsonObject.isNull("tax")) {
                tax = jsonObject.getDouble("tax");
            }
            // getJSONArray throws when items is missing or not an array. The catch then ends
            // parsing with the scalar fields already set and no items added.
            JSONArray array = jsonObject.getJSONArray("items");
            if (array != null && array.length() > 0) {
                for (int i = 0; i < array.length(); i++) {
                    // Null entries are skipped. A non-object entry makes getJSONObject throw,
                    // which stops the loop but keeps the items added so far.
                    if (!array.isNull(i)) {
                        JSONObject itemJson = array.getJSONObject(i);
                        Item item = new Item();
                        item.fromJSON(itemJson);
                        // Items merge into the existing map, which is not cleared first.
                        items.put(item.gid, item);
                    }
                }
            }
        } catch (JSONException e) {
            Log.v("BackupJSOException", e.getMessage());
            e.getStackTrace();
        }
    }

    /**
     * Adds the item, or replaces the one with the same gid.
     */
    public void addItem(Item item) {
        items.put(item.gid, item);
    }

    /**
     * Only scalar fields are copied; the items stay in this backup's map.
     */
    public Category toRecord() {
        Category category = new Category();
        category.id = id;
        category.gid = gid;
        category.user_gid = userGid;
        category.shopping_list_gid = shoppingListGid;
        category.name = name;
        category.comment = comment;
        category.theme = theme;
        category.active = active;
        category.tax = tax;
        category.insert_date = insertDate;
        category.last_update = lastUpdate;
        category.rang = rang;
        return category;
    }

    /**
     * On JSONException it logs the error and returns the keys put before the failure.
     */
    public JSONObject toJSON() {
        JSONObject object = new JSONObject();
        try {
            // A null value removes the key instead of storing JSON null. A null gid or name is
            // therefore absent from the output, and fromJSON skips it.
            object.put("gid", gid);
            object.put("user_gid", userGid);
            object.put("shopping_list_gid", shoppingListGid);
            object.put("name", name);
            object.put("comment", comment);
            object.put("theme", theme);
            object.put("active", active);
            // A NaN or infinite tax makes put throw, so the returned object lacks tax and every
            // later key, including items.
            object.put("tax", tax);
            object.put("insert_date", insertDate);
            object.put("last_update", lastUpdate);
            object.put("rang", rang);
            JSONArray array = new JSONArray();
            // Item order in the array follows HashMap iteration, not the order of insertion.
            for (Map.Entry<String, Item> entry : items.entrySet()) {
                array.put(entry.getValue().getJSON());
            }
            object.put("items", array);
        } catch (JSONException e) {
            Log.v("BackupJSOException", e.getMessage());
        }
        return object;
    }

    /**
     * Copies the record's scalar fields; the items map is left as it was.
     */
    public void fromRecord(Category category) {
        id = category.id;
        gid = category.gid;
        userGid = category.user_gid;
        shoppingListGid = category.shopping_list_gid;
        name = category.name;
        comment = category.comment;
        theme = category.theme;
        active = category.active;
        tax = category.tax;
        insertDate = category.insert_date;
        lastUpdate = category.last_update;
        rang = category.rang;
    }

    /**
     * Removes by gid. An item whose gid is not stored leaves the map unchanged.
     */
    public void removeItem(Item item) {
        Item storedItem = items.get(item.gid);
        if (storedItem != null) {
            items.remove(item.gid);
        }
    }
}
