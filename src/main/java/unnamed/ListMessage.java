/*
 * Holds a repeated string field (number 1) and a 64-bit timestamp (field 100), and reads, writes
 * and sizes them in protocol-buffer wire form through GPBC's reader and coded output stream.
 * writeTo and getSerializedSize skip the same values, null entries and a zero timestamp, so the
 * computed size matches what writeTo emits.
 */
package unnamed;

import com.dratetor.mobileclean.opti.cachedb.utils.GPBC;

import java.util.ArrayList;
import java.util.List;

public class ListMessage implements GPBC.ProtoMessage {
    public List<String> entries;
    public long timestamp;

    public ListMessage() {
        reset();
    }

    /**
     * Returns true on a clean parse. In lenient mode any failure returns false, while in strict
     * mode it throws invalidMember.
     */
    @Override
    public boolean mergeFrom(ProtoReader reader, boolean lenient) throws Exception {
        // In strict mode a null reader is not rejected here; the call to readTag fails, and the
        // catch block turns that failure into invalidMember.
        if (lenient && reader == null) return false;
        try {
            // Replaces the list instead of appending, so a merge drops earlier entries. The
            // timestamp keeps its old value unless field 100 appears.
            entries = new ArrayList<>();
            boolean done = false;
            while (!done) {
                int tag = reader.readTag();
                switch (ProtoReader.getTagFieldNumber(tag)) {
                    // Only a tag of exactly 0 ends the loop.
                    case 0: done = tag == 0; break;
                    case 1:
                        String item = reader.readString();
                        // A null string read from the stream is dropped rather than stored.
                        if (item != null) entries.add(item);
                        break;
                    case 100:
                        timestamp = reader.readInt64();
                        break;
                    // Unknown field numbers are skipped by their wire type, so parsing continues
                    // past them.
                    default: reader.skipField(tag); break;
                }
            }
            return true;
        } catch (Exception e) {
            // A lenient parse keeps whatever entries were read before the failure.
            if (!lenient) throw GPBC.GPBCException.invalidMember();
        }
        return false;
    }

    /**
     * Returns false instead of throwing if the stream fails partway, which may leave some fields
     * already written.
     */
    @Override
    public boolean writeTo(GPBC.CodedOutputStream output) {
        try {
            if (entries != null) {
                for (String item : entries) {
                    if (item != null) output.writeString(1, item);
                }
            }
            // Zero is not written, and a reset message reads back as zero, so the round trip still
            // holds.
            if (timestamp != 0) output.writeInt64(100, timestamp);
            return true;
        } catch (Exception ignored) {
            return false;
        }
    }

    public void reset() {
        entries = new ArrayList<>();
        timestamp = 0L;
    }

    /**
     * Mirrors writeTo's skip rules exactly.
     */
    @Override
    public int getSerializedSize() throws Exception {
        int size = 0;
        if (entries != null) {
            for (String item : entries) {
                if (item != null) size += GPBC.CodedOutputStream.computeStringSize(1, item);
            }
        }
        if (timestamp != 0) size += GPBC.CodedOutputStream.computeInt64Size(100, timestamp);
        return size;
    }
}
