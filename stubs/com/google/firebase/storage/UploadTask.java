// Stands in for com.google.firebase.storage.UploadTask: stores the bytes at the reference.
package com.google.firebase.storage;

public class UploadTask extends StorageTask<UploadTask.TaskSnapshot> {
    private final StorageReference reference;
    private final byte[] bytes;

    public UploadTask(StorageReference reference, Object metadata, byte[] bytes) {
        this.reference = reference;
        this.bytes = bytes;
    }

    @Override
    protected TaskSnapshot work() {
        reference.put(bytes);
        return new TaskSnapshot(bytes.length);
    }

    /** TaskSnapshot: how many bytes were sent. */
    public static class TaskSnapshot {
        public final long bytesTransferred;

        TaskSnapshot(long bytesTransferred) {
            this.bytesTransferred = bytesTransferred;
        }
    }
}
