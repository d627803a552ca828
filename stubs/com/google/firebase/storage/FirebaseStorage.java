// Stands in for com.google.firebase.storage.FirebaseStorage: getInstanceImpl(app, gs:// bucket Uri)
// the instance for a bucket, getReference() its root reference. The blobs live in memory for the
// process (see StorageReference); tests clear them with StorageReference.reset().
package com.google.firebase.storage;

import com.google.firebase.FirebaseApp;
import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

public class FirebaseStorage {
    private static final Map<String, FirebaseStorage> instances = new HashMap<>();
    final String bucket;

    private FirebaseStorage(String bucket) {
        this.bucket = bucket;
    }

    public static FirebaseStorage getInstanceImpl(FirebaseApp app, Uri bucketUri) {
        String bucket = bucketUri == null ? "" : bucketUri.getAuthority();
        synchronized (instances) {
            FirebaseStorage storage = instances.get(bucket);
            if (storage == null) {
                storage = new FirebaseStorage(bucket);
                instances.put(bucket, storage);
            }
            return storage;
        }
    }

    public StorageReference getReference() {
        return new StorageReference(this, "");
    }
}
