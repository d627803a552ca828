/*
 * Checks that a snapshot of a multi-segment Buffer, a SegmentedByteString, behaves like a
 * ByteString over the same bytes. It covers reads, text, equality both ways, hash, substring,
 * range compare and writing out. Inputs come from text(), so every byte is ASCII and byte
 * positions match character positions.
 */
package bytebuffer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.junit.Test;

public class SegmentedByteStringTest {

  private static byte[] text(int length) {
    StringBuilder sb = new StringBuilder();
    for (int i = 0; sb.length() < length; i++) sb.append("line ").append(i).append('\n');
    return sb.substring(0, length).getBytes(StandardCharsets.UTF_8);
  }

  // README "Libraries": a buffer's snapshot reads, compares, hashes and slices like its bytes
  @Test
  public void snapshotOfSegmentsActsLikeThePlainBytes() {
    byte[] bytes = text(20000);
    Buffer buffer = new Buffer().write(bytes);
    ByteString snapshot = buffer.snapshot();
    ByteString plain = new ByteString(bytes.clone());

    assertTrue(snapshot instanceof SegmentedByteString);
    // 20000 bytes make three segments if each holds 8192: 8192 + 8192 + 3616, and index 8192 is
    // then the first byte of the second.
    assertEquals(3, ((SegmentedByteString) snapshot).segments.length);
    assertEquals(20000, snapshot.size());
    assertEquals(bytes[8192], snapshot.getByte(8192));
    assertEquals(new String(bytes, StandardCharsets.UTF_8), snapshot.utf8());
    assertTrue(snapshot.equals(plain) && plain.equals(snapshot));
    assertEquals(plain.hashCode(), snapshot.hashCode());
    // 8000 to 8400 crosses the first segment boundary.
    assertEquals(plain.substring(8000, 8400), snapshot.substring(8000, 8400));
    assertTrue(Arrays.equals(bytes, snapshot.toByteArray()));

    Buffer copy = new Buffer();
    snapshot.writeTo(copy);
    assertEquals(plain, copy.snapshot());
  }

  @Test
  public void segmentedEqualsPlainOnlyWithSameBytes() {
    byte[] bytes = text(9000);
    ByteString segmented = new Buffer().write(bytes).snapshot();
    byte[] changed = bytes.clone();
    // Alters one byte in the second segment only.
    changed[8500]++;

    assertNotEquals(new ByteString(changed), segmented);
    assertNotEquals(segmented, new ByteString(changed));
    assertNotEquals(new ByteString(Arrays.copyOf(bytes, 8999)), segmented);
    // 10 bytes from 8190 straddle the boundary and match; 400 bytes from 8190 reach 8500, the
    // altered byte.
    assertTrue(segmented.rangeEquals(8190, bytes, 8190, 10));
    assertFalse(segmented.rangeEquals(8190, changed, 8190, 400));
    // only the first 9000 bytes belong to it, though the buffer grows behind it
    Buffer buffer = new Buffer().write(bytes);
    ByteString before = buffer.snapshot();
    buffer.write(new byte[] {1, 2, 3});
    assertEquals(new ByteString(bytes), before);
  }
}
