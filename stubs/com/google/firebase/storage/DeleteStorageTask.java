// Stands in for the Storage delete task (DeleteStorageTask): removes the blob, completing the source;
// a missing blob fails it.
package com.google.firebase.storage;

import com.google.android.gms.tasks.TaskCompletionSource;

public class DeleteStorageTask implements Runnable {
    private final StorageReference reference;
    private final TaskCompletionSource<Void> source;

    public DeleteStorageTask(StorageReference reference, TaskCompletionSource<Void> source) {
        this.reference = reference;
        this.source = source;
    }

    @Override
    public void run() {
        if (reference.delete()) {
            source.setResult(null);
        } else {
            source.setException(reference.notFound());
        }
    }
}
