/*
 * The backup form of a shopping list. It converts to and from a ShoppingList record, parses a JSON
 * object, and holds the list's categories as CategoryBackup values keyed by category gid. Items
 * enter only through a category already present, so upsertCategory must run for a category before
 * addItem can store its items. fromJSON reads the nested categories with their items, but reads
 * neither id nor last_opened.
 */
package app.support.backup;

import android.util.Log;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import shopping.model.Category;
import shopping.model.Item;
import shopping.model.ShoppingList;

public class ShoppingListBackup {
    public String gid;
    public String userGid;
    public long id;
    public String name;
    public String comment;
    public int theme;
    public int active;
    public long lastOpened;
    public int remind;
    public long datetimeRemind;
    public long insertDate;
    public long lastUpdate;
    /**
     * Keyed by category gid, so a category with a gid already present updates or replaces the
     * earlier entry.
     */
    public HashMap<String, CategoryBackup> categories = new HashMap<String, CategoryBackup>();

    /**
     * Reuses the existing backup for that gid, so its items survive and only the scalar fields are
     * refreshed from the record.
     */
    public void upsertCategory(Category category) {
        CategoryBackup categoryBackup = categories.get(category.gid);
        if (categoryBackup == null) {
            categoryBackup = new CategoryBackup();
        }
        categoryBackup.fromRecord(category);
        // For an existing key this puts back the same object; a newly made backup is inserted.
        categories.put(category.gid, categoryBackup);
    }

    public void addItem(Item item) {
        // An item whose category_gid has no entry is dropped, e.g. items added before their
        // category is upserted store nothing.
        CategoryBackup category = categories.get(item.category_gid);
        if (category != null) {
            category.addItem(item);
            categories.put(item.category_gid, category);
        }
    }

    /**
     * Only list fields are copied; the categories and their items stay in this object.
     */
    public ShoppingList toRecord() {
        ShoppingList list = new ShoppingList();
        list.id = id;
        list.gid = gid;
        list.user_gid = userGid;
        list.name = name;
        list.comment = comment;
        list.theme = theme;
        list.active = active;
        list.remind = remind;
        list.datetime_remind = datetimeRemind;
        list.insert_date = insertDate;
        list.last_update = lastUpdate;
        list.last_opened = lastOpened;
        return list;
    }

    public ShoppingListBackup() {
    }

    /**
     * Copies scalar fields only; categories already held are kept.
     */
    public void fromRecord(ShoppingList l) {
        id = l.id;
        gid = l.gid;
        userGid = l.user_gid;
        name = l.name;
        comment = l.comment;
        theme = l.theme;
        active = l.active;
        remind = l.remind;
        datetimeRemind = l.datetime_remind;
        insertDate = l.insert_date;
        lastUpdate = l.last_update;
        lastOpened = l.last_opened;
    }

    /**
     * Missing or JSON-null keys leave fields as they were, e.g. a fresh object parsed without a
     * remind key keeps remind 0.
     */
    public void fromJSON(JSONObject jsonObject) {
        try {
            if (!jsonObject.isNull("gid")) {
                gid = jsonObject.getString("gid");
            }
            if (!jsonObject.isNull("user_gid")) {
                userGid = jsonObject.getString("user_gid");
            }
            if (!jsonObject.isNull("name")) {
                name = jsonObject.getString("name");
            }
            if (!jsonObject.isNull("theme")) {
                theme = jsonObject.getInt("theme");
            }
            if (!jsonObject.isNull("comment")) {
                comment = jsonObject.getString("comment");
            }
            if (!jsonObject.isNull("remind")) {
                remind = jsonObject.getInt("remind");
            }
            if (!jsonObject.isNull("active")) {
                active = jsonObject.getInt("active");
            }
            if (!jsonObject.isNull("datetime_remind")) {
                datetimeRemind = jsonObject.getLong("datetime_remind");
            }
            if (!jsonObject.isNull("insert_date")) {
                insertDate = jsonObject.getLong("insert_date");
            }
            if (!jsonObject.isNull("last_update")) {
                lastUpdate = jsonObject.getLong("last_update");
            }
            // A missing or non-array categories key throws. The catch then ends parsing with the
            // scalar fields kept and no categories added.
            JSONArray array = jsonObject.getJSONArray("categories");
            if (array != null && array.length() > 0) {
                for (int i = 0; i < array.length(); i++) {
                    // Null entries are skipped. JSON errors inside a category are caught by
                    // CategoryBackup.fromJSON and do not stop this loop.
                    if (!array.isNull(i)) {
                        JSONObject categoryJson = array.getJSONObject(i);
                        CategoryBackup categoryBackup = new CategoryBackup();
                        categoryBackup.fromJSON(categoryJson);
                        // A category without a gid goes under the null key, and a later one
                        // without a gid replaces it.
                        categories.put(categoryBackup.gid, categoryBackup);
                    }
                }
            }
        } catch (JSONException e) {
            Log.v("BackupJSOException", e.getMessage());
            e.getStackTrace();
        }
    }
}
