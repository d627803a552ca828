// Stands in for the getBytes stream processor: gives the bytes to the completion source, or fails
// when they exceed the maximum.
package com.google.firebase.storage;

import com.google.android.gms.tasks.TaskCompletionSource;

public class GetBytesProcessor {
    private final long maxBytes;
    private final TaskCompletionSource<byte[]> source;

    public GetBytesProcessor(StorageReference reference, long maxBytes, TaskCompletionSource<byte[]> source) {
        this.maxBytes = maxBytes;
        this.source = source;
    }

    void a(byte[] bytes) {
        if (bytes.length > maxBytes) {
            throw new IndexOutOfBoundsException("the maximum allowed buffer size was exceeded.");
        }
        source.setResult(bytes);
    }
}
