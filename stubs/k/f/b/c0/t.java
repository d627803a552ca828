// Stands in for RemoteMessage (obfuscated t): g the message bundle ("from", the data keys,
// "gcm.notification.title" / "gcm.notification.body"), Q() the data, R() the notification or null.
package k.f.b.c0;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class t {
    public final Bundle g;

    public t(Bundle bundle) {
        this.g = bundle;
    }

    public Map<String, String> Q() {
        Map<String, String> data = new HashMap<>();
        for (String key : g.keySet()) {
            if (!key.startsWith("google.") && !key.startsWith("gcm.") && !key.equals("from")
                    && !key.equals("message_type") && !key.equals("collapse_key")) {
                Object v = g.get(key);
                if (v instanceof String) data.put(key, (String) v);
            }
        }
        return data;
    }

    public a R() {
        String title = g.getString("gcm.notification.title");
        String body = g.getString("gcm.notification.body");
        if (title == null && body == null) {
            return null;
        }
        return new a(title, body);
    }

    /** Notification: a the title, b the body. */
    public static class a {
        public final String a;
        public final String b;

        a(String title, String body) {
            this.a = title;
            this.b = body;
        }
    }
}
