/*
 * Opens the app's private shared preferences file under a fixed name and reads boolean values from
 * it, returning the given default when the key is absent.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public final class PreferenceStore {
    public final SharedPreferences prefs;
    public final String prefsName;

    public PreferenceStore(Context context) {
        this.prefsName = "iSaveMoney";
        // The file name repeats prefsName's literal, so change both together.
        this.prefs = context.getSharedPreferences("iSaveMoney", Context.MODE_PRIVATE);
    }

    public final boolean getBoolean(String name, boolean defaultValue) {
        return this.prefs.getBoolean(name, defaultValue);
    }
}
