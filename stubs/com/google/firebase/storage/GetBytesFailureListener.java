// Stands in for the getBytes failure bridge: passes the download's failure to the completion
// source.
package com.google.firebase.storage;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.OnFailureListener;

public class GetBytesFailureListener implements OnFailureListener {
    private final TaskCompletionSource<byte[]> source;

    public GetBytesFailureListener(StorageReference reference, TaskCompletionSource<byte[]> source) {
        this.source = source;
    }

    @Override
    public void onFailure(Exception e) {
        if (!source.getTask().isComplete()) {
            source.setException(e);
        }
    }
}
