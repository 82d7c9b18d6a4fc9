/*
 * Holds one decoded cache-data record and converts it to and from a protobuf-style wire form
 * through ProtoReader and GPBC.CodedOutputStream. mergeFrom resets every field, then reads tagged
 * fields 1 to 8 until the end tag, appending repeated fields 3, 4, 6 and 7 to lists. Strings and
 * 16-byte entries are passed through nameMap and entryMap while being read, so setEntryMap and
 * setNameMap must be called before mergeFrom for them to apply; reset leaves both maps untouched.
 * writeTo and getSerializedSize walk the same fields under the same skip conditions, so a change
 * to one must be matched in the other.
 */
package unnamed;

import android.text.TextUtils;

import com.dratetor.mobileclean.opti.cachedb.utils.GPBC;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CacheDataMessage implements GPBC.ProtoMessage {
    /**
     * -1 marks the code as unset; writeTo and getSerializedSize leave out field 1 while it holds
     * -1.
     */
    public int code;
    public String label;
    public CacheRecord2 header;
    public long timestamp;
    public List<KeyValueMessage> items;
    public List<ByteData> entries;
    public List<String> names;
    public List<ProcessRecord> groups;
    /**
     * Set only through setEntryMap, applied to each field-3 entry and handed to every
     * ProcessRecord read from field 7; null until set.
     */
    public Map<ByteData, ByteData> entryMap;
    public Map<String, String> nameMap;

    public CacheDataMessage() {
    	// Maps start null and reset fills every other field with its default, so a new message has
    	// empty lists and a fresh header.
    	entryMap = null;
    	nameMap = null;
        reset();
    }

    public void setEntryMap(final Map<ByteData, ByteData> entryMap) {
        this.entryMap = entryMap;
    }

    public void setNameMap(final Map<String, String> nameMap) {
        this.nameMap = nameMap;
    }

    @Override
    public boolean mergeFrom(final ProtoReader reader, final boolean b) throws Exception {
        // b picks the failure mode: when true, a null reader or any error while reading returns
        // false; when false, a null reader or any error surfaces as
        // GPBC.GPBCException.invalidMember.
        if (b && null == reader) {
            return false;
        }
        try {
            // Earlier values are cleared first, so a merge replaces rather than adds to the
            // previous content; only the two maps survive it.
            this.reset();
            boolean b2 = false;
            while (!b2) {
                // getTagFieldNumber takes the field number out of the tag; field numbers without a
                // case are passed to skipField, so unknown fields do not stop decoding.
                final int m = reader.readTag();
                switch (ProtoReader.getTagFieldNumber(m)) {
                    default: {
                        reader.skipField(m);
                        break;
                    }
                    case 0: {
                        // A tag of exactly 0 ends the loop; any other tag whose field number is 0
                        // is ignored and reading goes on.
                        if (0 == m) {
                            b2 = true;
                            break;
                        }
                        break;
                    }
                    case 1: {
                        this.code = reader.readInt32();
                        break;
                    }
                    case 2: {
                        this.label = reader.readString();
                        // Field 2 holds a single value, so a later occurrence overwrites the
                        // earlier label after going through nameMap.
                        this.label = RuleFileLoader.mapString(this.label, this.nameMap);
                        break;
                    }
                    case 3: {
                        final ByteData c = reader.readBytes();
                        // Each field-3 entry must be exactly 16 bytes; a missing value or any
                        // other length aborts the whole merge, which then follows the failure mode
                        // chosen by b.
                        if (null == c || c.getLength() != 16) {
                            throw GPBC.GPBCException.invalidMember();
                        }
                        if (null == this.entries) {
                            this.entries = new ArrayList<ByteData>();
                        }
                        this.entries.add(GPBC.mapBytes(c, this.entryMap));
                        break;
                    }
                    case 4: {
                        final String l = reader.readString();
                        if (null == this.names) {
                            this.names = new ArrayList<String>();
                        }
                        this.names.add(RuleFileLoader.mapString(l, this.nameMap));
                        break;
                    }
                    case 5: {
                        // Each field-5 occurrence builds a new CacheRecord2, so the last one read
                        // replaces any earlier header.
                        reader.readMessage(this.header = new CacheRecord2());
                        break;
                    }
                    case 6: {
                        final KeyValueMessage keyValueMessage;
                        reader.readMessage(keyValueMessage = new KeyValueMessage());
                        if (null == this.items) {
                            this.items = new ArrayList<KeyValueMessage>();
                        }
                        this.items.add(keyValueMessage);
                        break;
                    }
                    case 7: {
                        // The nested record receives both maps before readMessage, so its own
                        // content is mapped the same way as this message's.
                        final ProcessRecord processRecord;
                        (processRecord = new ProcessRecord()).setKeyMap(this.entryMap);
                        processRecord.setValueMap(this.nameMap);
                        reader.readMessage(processRecord);
                        if (null == this.groups) {
                            this.groups = new ArrayList<ProcessRecord>();
                        }
                        this.groups.add(processRecord);
                        break;
                    }
                    case 8: {
                        this.timestamp = reader.readInt64();
                        break;
                    }
                }
            }
        }
        catch (Exception ex) {
            // Any exception, including invalidMember from the 16-byte check, lands here; fields
            // read before the failure stay set.
            if (!b) {
                throw GPBC.GPBCException.invalidMember();
            }
            return false;
        }
        return true;
    }

    public void reset() {
        // -1 and the empty label are the values the writers treat as absent, so a reset message
        // writes neither field 1 nor field 2.
        this.code = -1;
        this.label = "";
        // header is a fresh CacheRecord2 rather than null, so field 5 is emitted after a reset
        // unless header is set to null.
        this.header = new CacheRecord2();
        this.timestamp = 0L;
        this.items = new ArrayList<KeyValueMessage>();
        this.entries = new ArrayList<ByteData>();
        this.names = new ArrayList<String>();
        this.groups = new ArrayList<ProcessRecord>();
    }

    @Override
    public boolean writeTo(final GPBC.CodedOutputStream codedOutputStream) {
        try {
            System.currentTimeMillis();
            // Fields are written in numeric order 1 to 8; null elements inside the lists are
            // skipped.
            if (this.code != -1) {
                codedOutputStream.writeInt32(1, this.code);
            }
            if (!TextUtils.isEmpty(label)) {
                codedOutputStream.writeString(2, this.label);
            }
            if (this.entries != null) {
                for (final ByteData value : this.entries) {
                    if (null != value) {
                        codedOutputStream.writeBytes(3, value);
                    }
                }
            }
            if (this.names != null) {
                for (final String value2 : this.names) {
                    if (null != value2) {
                        codedOutputStream.writeString(4, value2);
                    }
                }
            }
            if (this.header != null) {
                codedOutputStream.writeMessage(5, this.header);
            }
            if (this.items != null) {
                for (final KeyValueMessage value3 : this.items) {
                    if (null != value3) {
                        codedOutputStream.writeMessage(6, value3);
                    }
                }
            }
            if (this.groups != null) {
                for (final ProcessRecord value4 : this.groups) {
                    if (null != value4) {
                        codedOutputStream.writeMessage(7, value4);
                    }
                }
            }
            // Only -1 suppresses field 8, so the reset value 0 is still written.
            if (this.timestamp != -1L) {
                codedOutputStream.writeInt64(8, this.timestamp);
            }
            return true;
        }
        catch (Exception ex) {
            // Any exception during writing is turned into a false result instead of propagating.
            return false;
        }
    }

    @Override
    public int getSerializedSize() throws Exception {
        // Adds up each field's encoded size under the same conditions as writeTo; for example,
        // code 5 with everything else at its reset values counts field 1, field 5 for the empty
        // header and field 8 for timestamp 0, but not the empty label.
        int n = 0;
        if (this.code != -1) {
            n += GPBC.CodedOutputStream.computeInt32Size(1, this.code);
        }
        if (!TextUtils.isEmpty(label)) {
            n += GPBC.CodedOutputStream.computeStringSize(2, this.label);
        }
        if (this.entries != null) {
            for (final ByteData value : this.entries) {
                if (null != value) {
                    n += GPBC.CodedOutputStream.computeBytesSize(3, value);
                }
            }
        }
        if (this.names != null) {
            for (final String value2 : this.names) {
                if (null != value2) {
                    n += GPBC.CodedOutputStream.computeStringSize(4, value2);
                }
            }
        }
        if (this.header != null) {
            n += GPBC.CodedOutputStream.computeMessageSize(5, this.header);
        }
        if (this.items != null) {
            for (final KeyValueMessage value3 : this.items) {
                if (null != value3) {
                    n += GPBC.CodedOutputStream.computeMessageSize(6, value3);
                }
            }
        }
        if (this.groups != null) {
            for (final ProcessRecord value4 : this.groups) {
                if (null != value4) {
                    n += GPBC.CodedOutputStream.computeMessageSize(7, value4);
                }
            }
        }
        if (this.timestamp != -1L) {
            n += GPBC.CodedOutputStream.computeInt64Size(8, this.timestamp);
        }
        return n;
    }
}
