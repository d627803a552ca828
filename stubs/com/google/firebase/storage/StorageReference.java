// Stands in for com.google.firebase.storage.StorageReference: child(path). Holds the in-memory blob
// store of the process, by bucket and path.
package com.google.firebase.storage;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps blobs in one static in-memory map keyed by bucket and path, where the library reference
 * stands for an object on the storage service; put and read copy arrays.
 */
public class StorageReference {
    private static final Map<String, byte[]> blobs = new HashMap<>();

    final FirebaseStorage storage;
    final String path;

    StorageReference(FirebaseStorage storage, String path) {
        this.storage = storage;
        this.path = path;
    }

    public StorageReference child(String child) {
        StringBuilder p = new StringBuilder(path);
        for (String s : child.split("/")) {
            if (s.isEmpty()) continue;
            if (p.length() > 0) p.append('/');
            p.append(s);
        }
        return new StorageReference(storage, p.toString());
    }

    private String key() {
        return storage.bucket + "/" + path;
    }

    void put(byte[] bytes) {
        synchronized (blobs) {
            blobs.put(key(), bytes.clone());
        }
    }

    byte[] read() {
        synchronized (blobs) {
            byte[] b = blobs.get(key());
            return b == null ? null : b.clone();
        }
    }

    boolean delete() {
        synchronized (blobs) {
            return blobs.remove(key()) != null;
        }
    }

    StorageException notFound() {
        return new StorageException(
                StorageException.ERROR_OBJECT_NOT_FOUND,
                "Object does not exist at location.", null);
    }

    /** Empties the blob store (for tests). */
    public static void reset() {
        synchronized (blobs) {
            blobs.clear();
        }
    }

    @Override
    public String toString() {
        return "gs://" + storage.bucket + "/" + path;
    }
}
