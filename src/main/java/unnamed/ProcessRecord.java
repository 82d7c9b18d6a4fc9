/*
 * A protobuf-style message with six fields: int32 version (1), repeated 16-byte entries (2),
 * string name (3), a SettingsMessage header (4), repeated KeyValueMessage items (5) and int32
 * count (6). mergeFrom resets the record, then reads tags until tag 0, passing each entry through
 * keyMap and the name through valueMap. writeTo and getSerializedSize walk the same fields in the
 * same order and skip the same values, so the computed size agrees with what is written. The two
 * maps are set separately and are used only while reading.
 */
package unnamed;

import android.text.TextUtils;

import com.dratetor.mobileclean.opti.cachedb.utils.GPBC;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ProcessRecord implements GPBC.ProtoMessage {
    /**
     * Used only in mergeFrom, as the table handed to GPBC.mapBytes for each entry read.
     */
    public Map<ByteData, ByteData> keyMap = null;
    /**
     * Used only in mergeFrom, as the table handed to RuleFileLoader.mapString for the name read.
     */
    public Map<String, String> valueMap = null;

    public void setKeyMap(Map<ByteData, ByteData> keyMap) {
        this.keyMap = keyMap;
    }

    public void setValueMap(Map<String, String> valueMap) {
        this.valueMap = valueMap;
    }

    @Override
    public boolean mergeFrom(ProtoReader protoReader, boolean lenient) throws Exception {
        // If lenient is true, any failure returns false. If lenient is false, any failure throws
        // invalidMember. A null reader fails either way.
        if (lenient && protoReader == null) {
            return false;
        }

        try {
            // Resetting first keeps repeated fields from building up across calls; if parsing
            // fails later, the record is left holding whatever was read before the failure.
            reset();
            boolean done = false;

            while (!done) {
                int r = protoReader.readTag();
                switch (ProtoReader.getTagFieldNumber(r)) {
                    case 0: {
                        // A whole tag of 0 marks the end of input and stops the loop.
                        if (r == 0) {
                            done = true;
                        }
                        break;
                    }
                    case 1: {
                        this.version = protoReader.readInt32();
                        break;
                    }
                    case 2:
                        ByteData readBytes2Data = protoReader.readBytes();
                        // An entry that is missing or not exactly 16 bytes aborts the parse; the
                        // catch below turns this into false when lenient.
                        if (readBytes2Data == null || readBytes2Data.getLength() != 16) {
                            throw GPBC.GPBCException.invalidMember();
                        }

                        if (this.entries == null) {
                            this.entries = new ArrayList();
                        }

                        this.entries.add(GPBC.mapBytes(readBytes2Data, keyMap));
                        break;
                    case 3:
                        this.name = protoReader.readString();
                        this.name = RuleFileLoader.mapString(this.name, valueMap);
                        break;
                    case 4:
                        // A second field 4 replaces the header with a newly read message rather
                        // than merging into it.
                        this.header = new SettingsMessage();
                        protoReader.readMessage(this.header);
                        break;
                    case 5: {
                        KeyValueMessage msg = new KeyValueMessage();
                        protoReader.readMessage(msg);
                        if (this.items == null) {
                            this.items = new ArrayList();
                        }

                        this.items.add(msg);
                        break;
                    }
                    case 6: {
                        this.count = protoReader.readInt32();
                        break;
                    }
                    default: {
                        // Unknown field numbers are skipped, so input carrying extra fields still
                        // parses.
                        protoReader.skipField(r);
                    }
                }
            }

            return true;
        } catch (Exception ignored) {
            if (!lenient) {
                throw GPBC.GPBCException.invalidMember();
            } else {
                return false;
            }
        }
    }

    /**
     * Each element read is 16 bytes after mapping; writeTo and getSerializedSize skip null
     * elements.
     */
    public List<ByteData> entries;
    /**
     * Non-null after construction or reset, so field 4 is written even when no header was read.
     */
    public SettingsMessage header;
    /**
     * An empty name is left out of the output, since both writeTo and getSerializedSize test it
     * with TextUtils.isEmpty.
     */
    public String name;

    public List<KeyValueMessage> items;

    /**
     * A value of -1 leaves field 1 out; 0, the reset value, is still written.
     */
    public int version;
    /**
     * Same rule as version: -1 leaves field 6 out and 0 is written.
     */
    public int count;

    public ProcessRecord() {
        reset();
    }


    public void reset() {
        this.entries = new ArrayList();
        this.items = new ArrayList();
        this.header = new SettingsMessage();
        this.name = "";
        this.version = 0;
        this.count = 0;
    }

    @Override
    public boolean writeTo(GPBC.CodedOutputStream codedOutputStream) {
        try {
            System.currentTimeMillis();
            if (this.version != -1) {
                codedOutputStream.writeInt32(1, this.version);
            }

            if (this.entries != null) {
                for (ByteData data : this.entries) {
                    if (data != null) {
                        codedOutputStream.writeBytes(2, data);
                    }
                }
            }

            if (!TextUtils.isEmpty(this.name)) {
                codedOutputStream.writeString(3, this.name);
            }

            if (this.header != null) {
                codedOutputStream.writeMessage(4, this.header);
            }

            if (this.items != null) {
                for (KeyValueMessage data : this.items) {
                    if (data != null) {
                        codedOutputStream.writeMessage(5, data);
                    }
                }
            }
            if (this.count != -1) {
                codedOutputStream.writeInt32(6, this.count);
            }

            return true;
        } catch (Exception ignored) {
            return false;
        }
    }

    @Override
    public int getSerializedSize() throws Exception {
        int computeInt32Size;
        int computeMessageSize;
        if (this.version != -1) {
            computeInt32Size = GPBC.CodedOutputStream.computeInt32Size(1, this.version) + 0;
        } else {
            computeInt32Size = 0;
        }

        if (this.entries != null) {
            Iterator it = this.entries.iterator();
            while (true) {
                if (it.hasNext()) {
                    ByteData data = (ByteData) it.next();
                    if (data != null) {
                        computeInt32Size += GPBC.CodedOutputStream.computeBytesSize(2, data);
                    }
                } else {
                    break;
                }
            }
        }

        if (!TextUtils.isEmpty(this.name)) {
            // From here computeMessageSize carries the running total; the two locals are stages of
            // a single sum.
            computeMessageSize = computeInt32Size + GPBC.CodedOutputStream.computeStringSize(3, this.name);
        } else {
            computeMessageSize = computeInt32Size;
        }

        if (this.header != null) {
            computeMessageSize += GPBC.CodedOutputStream.computeMessageSize(4, this.header);
        }

        if (this.items != null) {
            for (KeyValueMessage message : this.items) {
                if (message != null) {
                    computeMessageSize += GPBC.CodedOutputStream.computeMessageSize(5, message);
                }
            }
        }

        if (this.count != -1) {
            computeMessageSize += GPBC.CodedOutputStream.computeInt32Size(6, this.count);
        }
        return computeMessageSize;
    }


}
