package analytics;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Usage events of the checkout screens, sent to analytics with their numeric id as item_id.
 */
public final class InterfaceKt {
    private InterfaceKt() {
    }

    public static void logEvent(String event, int id, Context context) {
        if (context == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("item_id", id);
        FirebaseAnalytics.getInstance(context).logEvent(event, bundle);
    }

    public static void logAction(String action, int id, Context context) {
        logEvent(action, id, context);
    }
}
