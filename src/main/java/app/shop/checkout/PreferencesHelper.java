package app.shop.checkout;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Checkout access to the app's preference file, the same "ShoppersList" file the rest of the app
 * reads and backs up.
 */
public class PreferencesHelper {
    public final SharedPreferences prefs;

    public PreferencesHelper(Context context) {
        this.prefs = context.getSharedPreferences("ShoppersList", Context.MODE_PRIVATE);
    }

    public String getString(String name, String defaultValue) {
        return prefs.getString(name, defaultValue);
    }

    public void putBoolean(String name, boolean value) {
        prefs.edit().putBoolean(name, value).apply();
    }

    public void setBoolean(String name, boolean value) {
        putBoolean(name, value);
    }
}
