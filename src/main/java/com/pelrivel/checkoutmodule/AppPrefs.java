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

    /** The stored text of name; defaultValue when absent. */
    public String getValue(String name, String defaultValue) {
        return preferences.getString(name, defaultValue);
    }
}
