// Stands in for UploadTask (obfuscated m0): stores the bytes at the reference; b is its snapshot.
package k.f.b.e0;

public class m0 extends e0<m0.b> {
    private final m_2 reference;
    private final byte[] bytes;

    public m0(m_2 reference, Object metadata, byte[] bytes) {
        this.reference = reference;
        this.bytes = bytes;
    }

    @Override
    protected b work() {
        reference.put(bytes);
        return new b(bytes.length);
    }

    /** TaskSnapshot: how many bytes were sent. */
    public static class b {
        public final long bytesTransferred;

        b(long bytesTransferred) {
            this.bytesTransferred = bytesTransferred;
        }
    }
}
