/*
 * Presents the first byteCount bytes of a Buffer as an immutable ByteString without copying them.
 * It keeps references to the data arrays of the buffer's segments and marks those segments shared.
 * One directory array locates every byte: its first half holds each segment's cumulative end
 * offset within the string, and its second half holds each segment's start position in its array.
 * getByte, rangeEquals, hashCode, toByteArray and writeTo walk segments and directory together.
 * Text conversions and substring first flatten the bytes to a plain ByteString via toByteString.
 */
package bytebuffer;

import java.util.Arrays;

/**
 * A ByteString backed by a byte array for each segment.
 */
public final class SegmentedByteString extends ByteString {
    /**
     * Data arrays taken from the buffer's segments, in buffer order, indexed in step with
     * directory.
     */
    public final transient byte[][] segments;
    /**
     * Both halves have length segments.length. Entries 0..n-1 are cumulative end offsets capped at
     * byteCount, so the last one is size(). Entries n..2n-1 are start positions inside each data
     * array. Segments of 5 and 3 bytes starting at 2 and 0, with byteCount 7, give {5, 7, 2, 0}.
     */
    public final transient int[] directory;

    public SegmentedByteString(Buffer buffer, int byteCount) {
        super(null);
        Util.checkOffsetAndCount(buffer.size, 0, byteCount);
        int count = 0;
        int segmentCount = 0;
        // This first pass only counts how many segments are needed to reach byteCount, so both
        // arrays can be sized exactly. The last segment may hold more bytes than needed.
        for (Segment s = buffer.head; count < byteCount; s = s.next) {
            if (s.limit == s.pos) {
                throw new AssertionError("s.limit == s.pos"); // Empty segment.
            }
            count += s.limit - s.pos;
            segmentCount++;
        }

        this.segments = new byte[segmentCount][];
        this.directory = new int[segmentCount * 2];
        int offset = 0;
        int segmentIndex = 0;
        // The second pass repeats the same walk and fills both directory halves for each segment.
        for (Segment s = buffer.head; offset < byteCount; s = s.next) {
            segments[segmentIndex] = s.data;
            offset += s.limit - s.pos;
            // Despite sharing more bytes, only report having up to byteCount.
            directory[segmentIndex] = Math.min(offset, byteCount);
            directory[segments.length + segmentIndex] = s.pos;
            // This string now references the segment's array, so the segment is flagged as shared.
            s.shared = true;
            segmentIndex++;
        }
    }


    private Object writeReplace() {
        // Do not write a SegmentedByteString, serialize as a ByteString.
        return toByteString();
    }

    /**
     * Writes the contents of this byte string to {@code buffer}.
     */
    @Override
    public void writeTo(Buffer buffer) {
        // offset carries the previous segment's cumulative end, so limit - offset is the number of
        // bytes this string takes from segment s.
        int offset = 0;
        for (int s = 0, segmentCount = segments.length; s < segmentCount; s++) {
            int pos = directory[segmentCount + s];
            int limit = directory[s];
            int segmentSize = limit - offset;

            // Each new Segment views the same array from pos for segmentSize bytes, flagged shared
            // and not owner, so no bytes are copied.
            Segment segment = new Segment(segments[s], pos, pos + segmentSize,
                    true /* shared */, false /* owner */);
            if (buffer.head == null) {
                // For an empty buffer the lone segment forms a one-element circular list that
                // points to itself. Otherwise it is pushed after head.prev, the current tail.
                buffer.head = segment.prev = segment.next = segment;
            } else {
                buffer.head.prev.push(segment);
            }

            offset = limit;
        }

        // After the loop, offset equals size(), the total number of bytes appended.
        buffer.size += offset;
    }

    public final int segmentIndex(int pos) {
        // Searching the end offsets for pos + 1 finds the segment whose end exceeds pos. With ends
        // {5, 7}, pos 4 matches 5 at index 0. Pos 5 is absent, and its insertion point 1 comes
        // back through ~i.
        int i = Arrays.binarySearch(directory, 0, segments.length, pos + 1);
        return i >= 0 ? i : ~i;
    }

    public final ByteString toByteString() {
        return new ByteString(toByteArray());
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (o instanceof ByteString) {
            ByteString that = (ByteString) o;
            // Sizes are compared first, so the segment-by-segment rangeEquals runs only for equal
            // lengths. Any ByteString, segmented or not, can compare equal.
            return that.size() == size() && rangeEquals(0, that, 0, size());
        } else {
            return false;
        }
    }

    @Override
    public String base64() {
        return toByteString().base64();
    }

    @Override
    public int hashCode() {
        // A hash of zero means not yet computed, so a string whose real hash is 0 is recomputed on
        // each call.
        int result = hash;
        if (result != 0) return result;

        result = 1;
        int offset = 0;

        for (int s = 0, segmentCount = segments.length; s < segmentCount; s++) {
            byte[] segment = segments[s];
            int pos = directory[segmentCount + s];
            int limit = directory[s];
            int segmentSize = limit - offset;
            for (int i = pos, indexEnd = pos + segmentSize; i < indexEnd; i++) {
                // Starting at 1 and folding 31 * result + byte over all bytes in order gives the
                // same value as Arrays.hashCode over toByteArray().
                result = 31 * result + segment[i];
            }
            offset = limit;
        }

        hash = result;
        return result;
    }

    @Override
    public byte getByte(int pos) {
        Util.checkOffsetAndCount(directory[segments.length - 1], pos, 1);
        int segment = segmentIndex(pos);
        // skip offset calculation if the segment index is 0
        int segmentOffset = segment == 0 ? 0 : directory[segment - 1];
        int segmentPos = directory[segments.length + segment];
        // With directory {5, 7, 2, 0}, pos 6 falls in segment 1, which starts at string offset 5
        // and array position 0, so byte 1 of that array is returned.
        return segments[segment][pos - segmentOffset + segmentPos];
    }

    @Override
    public String hex() {
        return toByteString().hex();
    }


    @Override
    public boolean rangeEquals(int offset, ByteString other, int otherOffset, int byteCount) {
        // An out-of-range offset returns false instead of throwing, and bounds on other are left
        // to other.rangeEquals. A byteCount of 0 at a valid offset returns true without comparing.
        if (offset < 0 || offset > size() - byteCount) return false;

        // Compare one segment of this string at a time.
        for (int s = segmentIndex(offset); byteCount > 0; s++) {
            int segmentOffset = s == 0 ? 0 : directory[s - 1];
            int segmentSize = directory[s] - segmentOffset;
            int pos = directory[segments.length + s];

            // segmentSize + segmentOffset - offset equals directory[s] - offset, the bytes left in
            // segment s from offset. Each pass therefore compares at most up to the segment's end.
            int byteCountOrSegmentSize = Math.min(byteCount, segmentSize + segmentOffset - offset);
            if (!other.rangeEquals(otherOffset, segments[s], pos + offset - segmentOffset,
                    byteCountOrSegmentSize)) {
                return false;
            }

            offset += byteCountOrSegmentSize;
            otherOffset += byteCountOrSegmentSize;
            byteCount -= byteCountOrSegmentSize;
        }

        return true;
    }

    @Override
    public boolean rangeEquals(int offset, byte[] other, int otherOffset, int byteCount) {
        // Both ranges are checked up front here, because the other side is a plain array.
        if (offset < 0 || offset > size() - byteCount
                || otherOffset < 0 || otherOffset > other.length - byteCount) {
            return false;
        }

        // Compare one segment of this string at a time.
        for (int s = segmentIndex(offset); byteCount > 0; s++) {
            int segmentOffset = s == 0 ? 0 : directory[s - 1];
            int segmentSize = directory[s] - segmentOffset;
            int pos = directory[segments.length + s];

            int byteCountOrSegmentSize = Math.min(byteCount, segmentSize + segmentOffset - offset);
            if (!Util.arrayRangeEquals(segments[s], pos + offset - segmentOffset,
                    other, otherOffset, byteCountOrSegmentSize)) {
                return false;
            }

            offset += byteCountOrSegmentSize;
            otherOffset += byteCountOrSegmentSize;
            byteCount -= byteCountOrSegmentSize;
        }

        return true;
    }

    @Override
    public String toString() {
        return toByteString().toString();
    }

    @Override
    public int size() {
        return directory[segments.length - 1];
    }

    @Override
    public ByteString substring(int beginIndex, int endIndex) {
        return toByteString().substring(beginIndex, endIndex);
    }

    @Override
    public ByteString toAsciiLowercase() {
        return toByteString().toAsciiLowercase();
    }

    @Override
    public byte[] toByteArray() {
        // The result is sized to size(), and each segment's slice is copied to its own string
        // offset.
        byte[] result = new byte[directory[segments.length - 1]];
        int offset = 0;
        for (int s = 0, segmentCount = segments.length; s < segmentCount; s++) {
            int pos = directory[segmentCount + s];
            int limit = directory[s];
            System.arraycopy(segments[s], pos, result, offset, limit - offset);
            offset = limit;
        }
        return result;
    }

    @Override
    public String utf8() {
        return toByteString().utf8();
    }
}
