// Stands in for FirebaseDynamicLinks (obfuscated a): b() the instance (a k.f.b.t.d.f), a(intent)
// reads the deep link back from an incoming Intent's data: a short link made here resolves to its
// long link's "link" parameter, a long link https://<prefix>/?link=... to that parameter, any
// other https link is taken as the deep link itself; no data gives a null result.
package k.f.b.t;

import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskImpl;

public abstract class a {
    private static k.f.b.t.d.f instance;

    public static synchronized a b() {
        if (instance == null) {
            instance = new k.f.b.t.d.f();
        }
        return instance;
    }

    public Task<b> a(Intent intent) {
        Uri data = intent == null ? null : intent.getData();
        if (data == null) {
            return TaskImpl.forResult(null);
        }
        String deepLink = k.f.b.t.d.k_2.resolve(data);
        return TaskImpl.forResult(deepLink == null ? null : new b(deepLink));
    }
}
