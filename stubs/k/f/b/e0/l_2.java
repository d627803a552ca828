// Stands in for the getBytes stream processor (obfuscated l_2): gives the bytes to the completion
// source, or fails when they exceed the maximum.
package k.f.b.e0;

import com.google.android.gms.tasks.TaskCompletionSource;

public class l_2 {
    private final long maxBytes;
    private final TaskCompletionSource<byte[]> source;

    public l_2(m_2 reference, long maxBytes, TaskCompletionSource<byte[]> source) {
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
