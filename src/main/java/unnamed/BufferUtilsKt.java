/*
 * Helpers over okio's segmented Buffer: a hex digit table, a byte comparison that spans segments,
 * reading one line up to a known newline index, and select, which matches the buffer's leading
 * bytes against an Options trie without consuming them. rangeEquals and select read segment data,
 * pos and limit directly and follow the next link when a segment's bytes run out.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import okio._JvmPlatformKt;
import okio.Buffer;
import okio.Options;
import okio.Segment;
import java.io.EOFException;

public abstract class BufferUtilsKt {
    public static final byte[] HEX_DIGITS = _JvmPlatformKt.asUtf8ToByteArray("0123456789abcdef");

    public static final byte[] getHexDigits() {
        return HEX_DIGITS;
    }

    /**
     * Compares bytes from bytesOffset up to bytesLimit with the buffer content that starts at
     * segmentPos in segment, and returns false at the first mismatch. The loop never checks the
     * total length, so the caller must make sure enough bytes follow.
     */
    public static final boolean rangeEquals(Segment segment, int segmentPos, byte[] bytes, int bytesOffset, int bytesLimit) {
        Intrinsics.checkNotNullParameter(segment, "segment");
        Intrinsics.checkNotNullParameter(bytes, "bytes");
        int pos = segmentPos;
        int limit = segment.limit;
        byte[] data = segment.data;

        for (int i = bytesOffset; i < bytesLimit; ++i) {
            if (pos == limit) {
                segment = segment.next;
                Intrinsics.checkNotNull(segment);
                data = segment.data;
                pos = segment.pos;
                limit = segment.limit;
            }

            if (data[pos] != bytes[i]) {
                return false;
            }

            ++pos;
        }

        return true;
    }

    /**
     * newline is the index of the '\n'. For "ab\r\n", newline is 3 and byte 2 is '\r', so "ab" is
     * read and two bytes are skipped.
     */
    public static final String readUtf8Line(Buffer buffer, long newline) throws EOFException {
        Intrinsics.checkNotNullParameter(buffer, "<this>");
        String line;
        if (newline > 0L) {
            long crIndex = newline - 1L;
            // A '\r' before the '\n' is dropped as well.
            if (buffer.getByte(crIndex) == 13) {
                line = buffer.readUtf8(crIndex);
                buffer.skip(2L);
                return line;
            }
        }

        // When there is no '\r' before it, or newline is 0, the text is read up to the '\n' and
        // only that byte is skipped.
        line = buffer.readUtf8(newline);
        buffer.skip(1L);
        return line;
    }

    public static int selectDefault(Buffer buffer, Options options, boolean selectTruncated, int mask, Object marker) {
        // When the bit with value 2 is set in mask, selectTruncated is replaced by false before
        // select is called.
        if ((mask & 2) != 0) {
            selectTruncated = false;
        }

        return select(buffer, options, selectTruncated);
    }

    /**
     * Walks the options trie byte by byte across segments. Each node starts with a count and a
     * prefix index. A negative count is a scan run of that many literal bytes; a positive count is
     * a table of that many bytes followed by that many next steps. Returns the index of the
     * longest option matched, -1 for none, or -2 when selectTruncated is set and the buffer ends
     * while a longer match was still possible.
     */
    public static final int select(Buffer buffer, Options options, boolean selectTruncated) {
        Intrinsics.checkNotNullParameter(buffer, "<this>");
        Intrinsics.checkNotNullParameter(options, "options");
        Segment head = buffer.head;
        // With an empty buffer nothing can match, so only the truncated flag decides the result.
        if (head == null) {
            return selectTruncated ? -2 : -1;
        }
        byte[] data = head.data;
        int pos = head.pos;
        int limit = head.limit;
        int[] trie = options.getTrie$okio();
        Segment segment = head;
        int triePos = 0;
        int prefixIndex = -1;

        navigate:
        while (true) {
            int scanOrSelect = trie[triePos++];
            int possiblePrefixIndex = trie[triePos++];
            // Remembers the option that ends at this node, so a later mismatch still returns the
            // longest option matched so far.
            if (possiblePrefixIndex != -1) {
                prefixIndex = possiblePrefixIndex;
            }

            // The buffer ended at a node boundary; control falls through to the truncated check.
            if (segment == null) {
                break;
            }

            int nextStep;
            int nextPos;
            if (scanOrSelect < 0) {
                // Scan: each following byte must match the trie in order.
                int trieLimit = triePos + scanOrSelect * -1;
                while (true) {
                    nextPos = pos + 1;
                    int b = data[pos] & 0xff;
                    if (b != trie[triePos++]) {
                        return prefixIndex;
                    }

                    boolean scanComplete = triePos == trieLimit;
                    if (nextPos == limit) {
                        Intrinsics.checkNotNull(segment);
                        segment = segment.next;
                        Intrinsics.checkNotNull(segment);
                        nextPos = segment.pos;
                        data = segment.data;
                        limit = segment.limit;
                        // Wrapping back to head means the buffer has ended. Mid-scan that counts
                        // as truncation; at the end of a scan, segment becomes null so the next
                        // pass stops after reading the prefix index.
                        if (segment == head) {
                            if (!scanComplete) {
                                break navigate;
                            }

                            segment = null;
                        }
                    }

                    if (scanComplete) {
                        nextStep = trie[triePos];
                        break;
                    }

                    pos = nextPos;
                }
            } else {
                // Select: pick the branch whose byte matches the next byte.
                nextPos = pos + 1;
                int b = data[pos] & 0xff;
                int selectLimit = triePos + scanOrSelect;

                while (true) {
                    // No branch matched the byte, so the longest option matched so far is
                    // returned.
                    if (triePos == selectLimit) {
                        return prefixIndex;
                    }

                    if (b == trie[triePos]) {
                        nextStep = trie[triePos + scanOrSelect];
                        if (nextPos == limit) {
                            segment = segment.next;
                            Intrinsics.checkNotNull(segment);
                            nextPos = segment.pos;
                            data = segment.data;
                            limit = segment.limit;
                            if (segment == head) {
                                segment = null;
                            }
                        }
                        break;
                    }

                    ++triePos;
                }
            }

            // A non-negative step is a final option index.
            if (nextStep >= 0) {
                return nextStep;
            }

            // A negative step is the next node's trie position, negated: -12 continues at trie
            // index 12.
            triePos = -nextStep;
            pos = nextPos;
        }

        if (selectTruncated) {
            return -2;
        }
        return prefixIndex;
    }
}
