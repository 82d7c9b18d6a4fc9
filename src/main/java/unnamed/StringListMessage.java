/*
 * Models a message with one string (field 1) and two repeated string lists (fields 2 and 3). It is
 * parsed from protocol-buffer wire form through GPBC's reader and sized with the coded output
 * stream helpers. Parsing merges into the existing state: text is overwritten whenever field 1
 * appears, while list items are appended to whatever reset or an earlier merge left.
 */
package unnamed;

import android.text.TextUtils;

import com.dratetor.mobileclean.opti.cachedb.utils.GPBC;

import java.util.ArrayList;
import java.util.List;

public class StringListMessage implements GPBC.ProtoMessage {
    public String text;
    public List<String> items;
    public List<String> tags;

    public StringListMessage() {
        this.reset();
    }

    /**
     * Returns true on a clean parse. In lite mode any failure returns false, while in strict mode
     * it throws invalidMember.
     */
    @Override
    public boolean mergeFrom(ProtoReader reader, boolean lite) throws Exception {
        // Only lite mode rejects a null reader up front. In strict mode the failing readTag is
        // caught and rethrown as invalidMember.
        if (lite && reader == null) {
            return false;
        }
        try {
            boolean done = false;
            while (!done) {
                int tag = reader.readTag();
                switch (ProtoReader.getTagFieldNumber(tag)) {
                    case 0:
                        // Only a tag of exactly 0 ends the loop.
                        done = tag == 0;
                        break;
                    case 1:
                        text = reader.readString();
                        break;
                    case 2:
                        String item = reader.readString();
                        // Null or empty strings are dropped; for example, values "a", "" and "b"
                        // yield [a, b].
                        if (!TextUtils.isEmpty(item)) {
                            // Recreated on demand in case a caller set the list to null after
                            // reset.
                            if (items == null) {
                                items = new ArrayList<>();
                            }
                            items.add(item);
                        }
                        break;
                    case 3:
                        String tag1 = reader.readString();
                        if (!TextUtils.isEmpty(tag1)) {
                            if (tags == null) {
                                tags = new ArrayList<>();
                            }
                            tags.add(tag1);
                        }
                        break;
                    default:
                        // Unknown field numbers are skipped by their wire type, so parsing
                        // continues past them.
                        reader.skipField(tag);
                    }
            }
            return true;
        } catch (Exception e) {
            // A lite parse keeps whatever was read before the failure.
            if (!lite) {
                throw GPBC.GPBCException.invalidMember();
            }
        }
        return false;
    }

    /**
     * Empty collections rather than null, so callers can iterate right after construction.
     */
    public void reset() {
        this.text = "";
        this.items = new ArrayList<>();
        this.tags = new ArrayList<>();
    }

    @Override
    public int getSerializedSize() throws Exception {
        int size = 0;
        // An empty text adds nothing, matching the default set by reset. Null list elements are
        // skipped in the same way.
        if (!TextUtils.isEmpty(this.text)) {
            size += GPBC.CodedOutputStream.computeStringSize(1, this.text);
        }
        if (this.items != null) {
            for (String str : this.items) {
                if (str == null) continue;
                size += GPBC.CodedOutputStream.computeStringSize(2, str);
            }
        }
        if (this.tags != null) {
            for (String str : this.tags) {
                if (str == null) continue;
                size += GPBC.CodedOutputStream.computeStringSize(3, str);
            }
        }
        return size;
    }

    @Override
    public boolean writeTo(GPBC.CodedOutputStream codedOutputStream) {
        return true;
    }
}
