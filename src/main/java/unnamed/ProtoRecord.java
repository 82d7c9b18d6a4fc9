package unnamed;

import com.dratetor.mobileclean.opti.cachedb.utils.GPBC;

/**
 * One entry of an EntryListRecord: five strings, numbered in the order EntryListRecord writes
 * them (key, value, type, extra, label).
 */
public class ProtoRecord implements GPBC.ProtoMessage {
    public String key = "";
    public String value = "";
    public String type = "";
    public String extra = "";
    public String label = "";

    @Override
    public boolean mergeFrom(ProtoReader reader, boolean lenient) throws Exception {
        try {
            int tag;
            while ((tag = reader.readTag()) != 0) {
                switch (ProtoReader.getTagFieldNumber(tag)) {
                    case 1:
                        key = reader.readString();
                        break;
                    case 2:
                        value = reader.readString();
                        break;
                    case 3:
                        type = reader.readString();
                        break;
                    case 4:
                        extra = reader.readString();
                        break;
                    case 5:
                        label = reader.readString();
                        break;
                    default:
                        reader.skipField(tag);
                }
            }
            return true;
        } catch (Exception e) {
            if (!lenient) {
                throw GPBC.GPBCException.invalidMember();
            }
            return false;
        }
    }

    @Override
    public boolean writeTo(GPBC.CodedOutputStream output) {
        try {
            output.writeString(1, key);
            output.writeString(2, value);
            output.writeString(3, type);
            output.writeString(4, extra);
            output.writeString(5, label);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public int getSerializedSize() {
        return GPBC.CodedOutputStream.computeStringSize(1, key)
                + GPBC.CodedOutputStream.computeStringSize(2, value)
                + GPBC.CodedOutputStream.computeStringSize(3, type)
                + GPBC.CodedOutputStream.computeStringSize(4, extra)
                + GPBC.CodedOutputStream.computeStringSize(5, label);
    }
}
