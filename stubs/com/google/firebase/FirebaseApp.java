// Stands in for com.google.firebase.FirebaseApp: getInstance() the default app, getInstance(name)
// an app by name, checkNotDeleted(), getApplicationContext(), getOptions(). The options come from
// the string resources google_api_key / google_storage_bucket when the app defines them; without
// them the API key is "local" (nothing here checks it) and there is no bucket.
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {
    public static final String DEFAULT_APP_NAME = "[DEFAULT]";
    private static FirebaseApp defaultApp;

    private final Context applicationContext;
    private final FirebaseOptions options;
    public final String name;

    private FirebaseApp(Context context, String name, FirebaseOptions options) {
        this.applicationContext = context;
        this.name = name;
        this.options = options;
    }

    public Context getApplicationContext() {
        return applicationContext;
    }

    public FirebaseOptions getOptions() {
        return options;
    }

    public static synchronized FirebaseApp getInstance() {
        Context current = currentApplication();
        if (defaultApp == null || (current != null && current != defaultApp.applicationContext)) {
            Context context = current;
            if (context == null) {
                throw new IllegalStateException("Default FirebaseApp is not initialized in this process.");
            }
            defaultApp = new FirebaseApp(context, DEFAULT_APP_NAME,
                    new FirebaseOptions(string(context, "google_api_key", "local"),
                            string(context, "google_storage_bucket", null)));
        }
        return defaultApp;
    }

    public static FirebaseApp getInstance(String name) {
        if (DEFAULT_APP_NAME.equals(name)) {
            return getInstance();
        }
        throw new IllegalStateException("FirebaseApp with name " + name + " doesn't exist. ");
    }

    public void checkNotDeleted() {
    }

    /**
     * For tests: forgets the default app and clears every Firebase stand-in of the process (the
     * database tree and its listeners, Auth accounts and users, Storage blobs, short links, the
     * instance id, analytics).
     */
    public static void reset() {
        synchronized (FirebaseApp.class) {
            defaultApp = null;
        }
        com.google.firebase.database.core.Repo.reset();
        com.google.firebase.auth.FirebaseAuth.reset();
        com.google.firebase.storage.StorageReference.reset();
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
