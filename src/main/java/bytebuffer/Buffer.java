package bytebuffer;

/**
 * Bytes held in a circular list of segments.
 */
public class Buffer {

    public Segment head;
    public long size;

    /**
     * Appends all of source.
     */
    public Buffer write(byte[] source) {
        return write(source, 0, source.length);
    }

    /**
     * Appends byteCount bytes of source from offset, filling the last segment before starting a
     * new one.
     */
    public Buffer write(byte[] source, int offset, int byteCount) {
        Util.checkOffsetAndCount(source.length, offset, byteCount);
        int limit = offset + byteCount;
        while (offset < limit) {
            Segment tail = writableSegment();
            int toCopy = Math.min(limit - offset, Segment.SIZE - tail.limit);
            System.arraycopy(source, offset, tail.data, tail.limit, toCopy);
            offset += toCopy;
            tail.limit += toCopy;
        }
        size += byteCount;
        return this;
    }

    /**
     * An immutable copy of the whole buffer that shares its segments.
     */
    public ByteString snapshot() {
        if (size > Integer.MAX_VALUE) {
            throw new IllegalArgumentException("size > Integer.MAX_VALUE: " + size);
        }
        return snapshot((int) size);
    }

    /**
     * An immutable copy of the first byteCount bytes that shares their segments.
     */
    public ByteString snapshot(int byteCount) {
        if (byteCount == 0) return new ByteString(new byte[0]);
        return new SegmentedByteString(this, byteCount);
    }

    /**
     * The tail segment when it can take one more byte, else a new tail.
     */
    Segment writableSegment() {
        if (head == null) {
            head = new Segment();
            return head.next = head.prev = head;
        }
        Segment tail = head.prev;
        if (tail.limit + 1 > Segment.SIZE || !tail.owner) {
            tail = tail.push(new Segment());
        }
        return tail;
    }
}
