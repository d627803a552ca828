// Stands in for com.google.firebase.storage.StreamDownloadTask: reads the blob at the reference
// and hands it to its processor; a missing blob fails the task.
package com.google.firebase.storage;

public class StreamDownloadTask extends StorageTask<StreamDownloadTask.TaskSnapshot> {
    private final StorageReference reference;
    public GetBytesProcessor processor;

    public StreamDownloadTask(StorageReference reference) {
        this.reference = reference;
    }

    @Override
    protected TaskSnapshot work() throws Exception {
        byte[] bytes = reference.read();
        if (bytes == null) {
            throw reference.notFound();
        }
        if (processor != null) {
            processor.a(bytes);
        }
        return new TaskSnapshot(bytes.length);
    }

    /** TaskSnapshot: the blob's size. */
    public static class TaskSnapshot {
        public final long totalByteCount;

        TaskSnapshot(long totalByteCount) {
            this.totalByteCount = totalByteCount;
        }
    }
}
