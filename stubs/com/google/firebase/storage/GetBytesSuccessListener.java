// Stands in for the getBytes success bridge: a download that ended without the processor giving
// a result fails the completion source.
package com.google.firebase.storage;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.OnSuccessListener;

public class GetBytesSuccessListener implements OnSuccessListener<StreamDownloadTask.TaskSnapshot> {
    private final TaskCompletionSource<byte[]> source;

    public GetBytesSuccessListener(StorageReference reference, TaskCompletionSource<byte[]> source) {
        this.source = source;
    }

    @Override
    public void onSuccess(StreamDownloadTask.TaskSnapshot snapshot) {
        if (!source.getTask().isComplete()) {
            source.setException(new StorageException(
                    StorageException.ERROR_UNKNOWN, "An unknown error occurred", null));
        }
    }
}
