// Stands in for StreamDownloadTask (obfuscated h0): reads the blob at the reference and hands it
// to its processor p; a missing blob fails the task.
package k.f.b.e0;

public class h0 extends e0<h0.a> {
    private final m_2 reference;
    public l_2 p;

    public h0(m_2 reference) {
        this.reference = reference;
    }

    @Override
    protected a work() throws Exception {
        byte[] bytes = reference.read();
        if (bytes == null) {
            throw reference.notFound();
        }
        if (p != null) {
            p.a(bytes);
        }
        return new a(bytes.length);
    }

    /** TaskSnapshot: the blob's size. */
    public static class a {
        public final long totalByteCount;

        a(long totalByteCount) {
            this.totalByteCount = totalByteCount;
        }
    }
}
