package bytebuffer;

/**
 * One piece of a buffer: a byte array with the readable range [pos, limit). The segments of a
 * buffer form a circular doubly linked list.
 */
public final class Segment {

    /** Bytes held by one segment. */
    public static final int SIZE = 8192;

    public final byte[] data;
    /** Next byte to read. */
    public int pos;
    /** First byte free to write. */
    public int limit;
    /** True when another segment or byte string uses the same array. */
    public boolean shared;
    /** True when this segment may append to its array. */
    public boolean owner;
    public Segment next;
    public Segment prev;

    public Segment() {
        this.data = new byte[SIZE];
        this.owner = true;
        this.shared = false;
    }

    public Segment(byte[] data, int pos, int limit, boolean shared, boolean owner) {
        this.data = data;
        this.pos = pos;
        this.limit = limit;
        this.shared = shared;
        this.owner = owner;
    }

    /**
     * Links segment right after this one and returns it.
     */
    public Segment push(Segment segment) {
        segment.prev = this;
        segment.next = next;
        next.prev = segment;
        next = segment;
        return segment;
    }
}
