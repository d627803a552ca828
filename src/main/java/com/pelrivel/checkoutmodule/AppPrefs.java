package com.pelrivel.checkoutmodule;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The checkout screens' view of the app's "ShoppersList" preference file.
 */
public final class AppPrefs {
    public final SharedPreferences preferences;

    public AppPrefs(Context context) {
        this.preferences = context.getSharedPreferences("ShoppersList", Context.MODE_PRIVATE);
    }

    /** The stored value of name, read as the type of defaultValue; defaultValue when absent. */
    public Object getValue(String name, Object defaultValue) {
        if (defaultValue instanceof String) {
            return preferences.getString(name, (String) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return preferences.getBoolean(name, (Boolean) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return preferences.getInt(name, (Integer) defaultValue);
        } else if (defaultValue instanceof Long) {
            return preferences.getLong(name, (Long) defaultValue);
        }
        Object value = preferences.getAll().get(name);
        return value != null ? value : defaultValue;
    }
}
