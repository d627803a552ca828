// Stands in for StorageReference (obfuscated name): f(path) a child. Holds the in-memory blob
// store of the process, by bucket and path.
package k.f.b.e0;

import java.util.HashMap;
import java.util.Map;

public class m_2 {
    private static final Map<String, byte[]> blobs = new HashMap<>();

    final d storage;
    final String path;

    m_2(d storage, String path) {
        this.storage = storage;
        this.path = path;
    }

    public m_2 f(String child) {
        StringBuilder p = new StringBuilder(path);
        for (String s : child.split("/")) {
            if (s.isEmpty()) continue;
            if (p.length() > 0) p.append('/');
            p.append(s);
        }
        return new m_2(storage, p.toString());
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

    com.google.firebase.storage.StorageException notFound() {
        return new com.google.firebase.storage.StorageException(
                com.google.firebase.storage.StorageException.ERROR_OBJECT_NOT_FOUND,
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
