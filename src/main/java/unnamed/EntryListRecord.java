/*
 * Holds a sequence number and a list of nested records, which are read from and written to a
 * protobuf-style tagged stream; getSerializedSize follows writeTo field by field. toByteArray uses
 * a separate plain layout: a count, then five strings per record.
 */
package unnamed;

import com.dratetor.mobileclean.opti.cachedb.utils.GPBC;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class EntryListRecord implements GPBC.ProtoMessage {
    public Long sequence = 0L;
    public List<ProtoRecord> entries = new LinkedList<>();


    @Override
    public boolean mergeFrom(ProtoReader input, boolean discardUnknown) throws Exception {
        // When discardUnknown is set, a null reader yields false; otherwise the null falls into
        // the catch below and becomes an invalid-member error.
        if (discardUnknown && input == null) return false;
        try {
            // Starts a fresh list, so entries from an earlier merge or from the initial list are
            // dropped, while sequence keeps its old value unless field 1 appears.
            entries = new ArrayList<>();
            boolean done = false;
            while (!done) {
                int tag = input.readTag();
                switch (ProtoReader.getTagFieldNumber(tag)) {
                    case 0:
                        // Only a whole tag of 0 marks the end of input; any other tag with field
                        // number 0 is passed over without reading anything.
                        if (tag == 0) {
                            done = true;
                        }
                        break;

                    case 1:
                        this.sequence = input.readInt64();
                        break;

                    case 2:
                        ProtoRecord tmp = new ProtoRecord();
                        input.readMessage(tmp);
                        entries.add(tmp);
                        break;

                    // Unknown field numbers are skipped so that the remaining fields can still be
                    // read.
                    default:

                        input.skipField(tag);
                        break;
                }
            }
            return true;
        } catch (Exception e) {
            if (discardUnknown) return false;
            throw GPBC.GPBCException.invalidMember();
        }
    }

    public byte[] toByteArray() {
        ByteArrayOutputStream bo = null;
        DataOutputStream output = null;
        try {
            bo = new ByteArrayOutputStream(8192);
            output = new DataOutputStream(bo);
            // writeUTF throws on a null field or on text longer than 65535 encoded bytes, and the
            // catch then makes the method return null.
            output.writeInt(entries.size());
            for (ProtoRecord pr : entries) {
                output.writeUTF(pr.key);
                output.writeUTF(pr.value);
                output.writeUTF(pr.type);
                output.writeUTF(pr.extra);
                output.writeUTF(pr.label);
            }
            output.flush();
            return bo.toByteArray();
        } catch (Exception e) {
        } finally {
            if (output != null) {
                try {
                    output.close();
                } catch (Exception e) {
                }
            }
            if (bo != null) {
                try {
                    bo.close();
                } catch (Exception e) {
                }
            }
        }
        return null;
    }

    @Override
    public boolean writeTo(GPBC.CodedOutputStream output) {
        try {
            if ((sequence != null)) {
                output.writeInt64(1, this.sequence.longValue());
            }
            if (entries != null) {
                for (ProtoRecord record : entries) {
                    // Null records are skipped both here and in getSerializedSize, so the computed
                    // size matches the bytes written.
                    if (record == null) continue;
                    output.writeMessage(2, record);
                }
            }
            return true;
        } catch (Exception e) {
        }
        return false;
    }


    @Override
    public int getSerializedSize() throws Exception {
        int _size = 0;
        if ((sequence != null)) {
            _size += GPBC.CodedOutputStream.computeInt64Size(1, this.sequence.longValue());
        }
        if (this.entries != null) {
            for (ProtoRecord record : this.entries) {
                if (record == null) continue;
                _size += GPBC.CodedOutputStream.computeMessageSize(2, record);
            }
        }
        return _size;
    }
}
