// Stands in for the getBytes failure bridge (obfuscated j_2 in the storage package): passes the
// download's failure to the completion source.
package k.f.b.e0;

public class j_2 implements k.f.a.b.l.e {
    private final k.f.a.b.l.j_2<byte[]> source;

    public j_2(m_2 reference, k.f.a.b.l.j_2<byte[]> source) {
        this.source = source;
    }

    @Override
    public void d(Exception e) {
        if (!source.a.isComplete()) {
            source.setException(e);
        }
    }
}
