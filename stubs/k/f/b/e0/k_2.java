// Stands in for the getBytes success bridge (obfuscated k_2): a download that ended without the
// processor giving a result fails the completion source.
package k.f.b.e0;

public class k_2 implements k.f.a.b.l.f<h0.a> {
    private final k.f.a.b.l.j_2<byte[]> source;

    public k_2(m_2 reference, k.f.a.b.l.j_2<byte[]> source) {
        this.source = source;
    }

    @Override
    public void b(h0.a snapshot) {
        if (!source.a.isComplete()) {
            source.setException(new com.google.firebase.storage.StorageException(
                    com.google.firebase.storage.StorageException.ERROR_UNKNOWN, "An unknown error occurred", null));
        }
    }
}
