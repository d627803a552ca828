// Stands in for com.google.firebase.crashlytics.FirebaseCrashlytics: getInstance(), log(message)
// writes a line to the Android log (nothing is sent).
package com.google.firebase.crashlytics;

import android.util.Log;

public class FirebaseCrashlytics {
    private static final FirebaseCrashlytics instance = new FirebaseCrashlytics();

    public static FirebaseCrashlytics getInstance() {
        return instance;
    }

    public void log(String message) {
        Log.i("Crashlytics", message);
    }
}
