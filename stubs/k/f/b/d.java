// Stands in for FirebaseApp (obfuscated name): c() the default app, d(name) an app by name,
// a() checkNotDeleted, field a the application Context, c_3 the options. The options come from
// the string resources google_api_key / google_storage_bucket when the app defines them; without
// them the API key is "local" (nothing here checks it) and there is no bucket.
package k.f.b;

import android.content.Context;

import com.google.firebase.FirebaseOptions;

public class d {
    public static final String DEFAULT_APP_NAME = "[DEFAULT]";
    private static d defaultApp;

    public final Context a;
    public final FirebaseOptions c_3;
    public final String name;

    private d(Context context, String name, FirebaseOptions options) {
        this.a = context;
        this.name = name;
        this.c_3 = options;
    }

    public static synchronized d c() {
        Context current = currentApplication();
        if (defaultApp == null || (current != null && current != defaultApp.a)) {
            Context context = current;
            if (context == null) {
                throw new IllegalStateException("Default FirebaseApp is not initialized in this process.");
            }
            defaultApp = new d(context, DEFAULT_APP_NAME,
                    new FirebaseOptions(string(context, "google_api_key", "local"),
                            string(context, "google_storage_bucket", null)));
        }
        return defaultApp;
    }

    public static d d(String name) {
        if (DEFAULT_APP_NAME.equals(name)) {
            return c();
        }
        throw new IllegalStateException("FirebaseApp with name " + name + " doesn't exist. ");
    }

    public void a() {
    }

    /**
     * For tests: forgets the default app and clears every Firebase stand-in of the process (the
     * database tree and its listeners, Auth accounts and users, Storage blobs, short links, the
     * instance id, analytics).
     */
    public static void reset() {
        synchronized (d.class) {
            defaultApp = null;
        }
        com.google.firebase.database.core.Repo.reset();
        com.google.firebase.auth.FirebaseAuth.reset();
        k.f.b.e0.m_2.reset();
        com.google.firebase.dynamiclinks.internal.CreateShortDynamicLinkImpl.reset();
        com.google.firebase.iid.FirebaseInstanceId.reset();
        com.google.firebase.analytics.FirebaseAnalytics.reset();
    }

    private static String string(Context context, String name, String fallback) {
        int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
        return id == 0 ? fallback : context.getString(id);
    }

    private static Context currentApplication() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
