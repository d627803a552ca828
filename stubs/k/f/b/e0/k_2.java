// Stands in for the getBytes success bridge (obfuscated k_2): a download that ended without the
// processor giving a result fails the completion source.
package k.f.b.e0;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.OnSuccessListener;

public class k_2 implements OnSuccessListener<h0.a> {
    private final TaskCompletionSource<byte[]> source;

    public k_2(m_2 reference, TaskCompletionSource<byte[]> source) {
        this.source = source;
    }

    @Override
    public void onSuccess(h0.a snapshot) {
        if (!source.getTask().isComplete()) {
            source.setException(new com.google.firebase.storage.StorageException(
                    com.google.firebase.storage.StorageException.ERROR_UNKNOWN, "An unknown error occurred", null));
        }
    }
}
