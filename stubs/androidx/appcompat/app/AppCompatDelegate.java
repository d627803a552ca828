// Stand-in for androidx.appcompat.app.AppCompatDelegate: keeps the process-wide default night
// mode, which AppCompatActivity applies to each activity it makes; activities already running are
// recreated. m.b.k.m_2 is the obfuscated name (p = setDefaultNightMode).
package androidx.appcompat.app;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class AppCompatDelegate {

    public static final int MODE_NIGHT_UNSPECIFIED = -100;
    public static final int MODE_NIGHT_NO = 1;
    public static final int MODE_NIGHT_YES = 2;

    private static int defaultNightMode = MODE_NIGHT_UNSPECIFIED;
    private static final List<WeakReference<Activity>> running = new ArrayList<>();

    /**
     * Stores any int, where the library ignores unknown modes; each live activity is recreated,
     * where the library may update its configuration in place.
     */
    public static void setDefaultNightMode(int mode) {
        if (defaultNightMode == mode) {
            return;
        }
        defaultNightMode = mode;
        for (WeakReference<Activity> ref : new ArrayList<>(running)) {
            Activity activity = ref.get();
            if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                activity.recreate();
            }
        }
    }

    public static int getDefaultNightMode() {
        return defaultNightMode;
    }

    static void activityCreated(Activity activity) {
        running.add(new WeakReference<>(activity));
    }

    static void activityDestroyed(Activity activity) {
        for (int i = running.size() - 1; i >= 0; i--) {
            Activity a = running.get(i).get();
            if (a == null || a == activity) {
                running.remove(i);
            }
        }
    }
}
