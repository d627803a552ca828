// Stands in for the getBytes failure bridge (obfuscated j_2 in the storage package): passes the
// download's failure to the completion source.
package k.f.b.e0;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.OnFailureListener;

public class j_2 implements OnFailureListener {
    private final TaskCompletionSource<byte[]> source;

    public j_2(m_2 reference, TaskCompletionSource<byte[]> source) {
        this.source = source;
    }

    @Override
    public void onFailure(Exception e) {
        if (!source.getTask().isComplete()) {
            source.setException(e);
        }
    }
}
