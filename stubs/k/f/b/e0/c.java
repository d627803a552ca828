// Stands in for the Storage delete task (obfuscated c): removes the blob, completing the source;
// a missing blob fails it.
package k.f.b.e0;

import com.google.android.gms.tasks.TaskCompletionSource;

public class c implements Runnable {
    private final m_2 reference;
    private final TaskCompletionSource<Void> source;

    public c(m_2 reference, TaskCompletionSource<Void> source) {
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
