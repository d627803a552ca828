// Stands in for FirebaseStorage (obfuscated name): b(app, gs:// bucket Uri) the instance for a
// bucket, c() its root reference. The blobs live in memory for the process (see m_2); tests clear
// them with m_2.reset().
package k.f.b.e0;

import com.google.firebase.FirebaseApp;
import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

public class d {
    private static final Map<String, d> instances = new HashMap<>();
    final String bucket;

    private d(String bucket) {
        this.bucket = bucket;
    }

    public static d b(FirebaseApp app, Uri bucketUri) {
        String bucket = bucketUri == null ? "" : bucketUri.getAuthority();
        synchronized (instances) {
            d storage = instances.get(bucket);
            if (storage == null) {
                storage = new d(bucket);
                instances.put(bucket, storage);
            }
            return storage;
        }
    }

    public m_2 c() {
        return new m_2(this, "");
    }
}
