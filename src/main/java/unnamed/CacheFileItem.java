package unnamed;

import com.dratetor.mobileclean.opti.cachedb.utils.GPBC;

/**
 * One file of an AI clean request (CacheInfo's field 12): its hash, extension, length, time and
 * rule code.
 */
public class CacheFileItem implements GPBC.ProtoMessage {
    public String name = "";
    public String label = "";
    public long modifiedTime;
    public long accessTime;
    public String count = "";

    @Override
    public boolean mergeFrom(ProtoReader reader, boolean lenient) throws Exception {
        try {
            int tag;
            while ((tag = reader.readTag()) != 0) {
                switch (ProtoReader.getTagFieldNumber(tag)) {
                    case 1:
                        name = reader.readString();
                        break;
                    case 2:
                        label = reader.readString();
                        break;
                    case 3:
                        modifiedTime = reader.readInt64();
                        break;
                    case 4:
                        accessTime = reader.readInt64();
                        break;
                    case 5:
                        count = reader.readString();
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
            output.writeString(1, name);
            output.writeString(2, label);
            output.writeInt64(3, modifiedTime);
            output.writeInt64(4, accessTime);
            output.writeString(5, count);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public int getSerializedSize() {
        return GPBC.CodedOutputStream.computeStringSize(1, name)
                + GPBC.CodedOutputStream.computeStringSize(2, label)
                + GPBC.CodedOutputStream.computeInt64Size(3, modifiedTime)
                + GPBC.CodedOutputStream.computeInt64Size(4, accessTime)
                + GPBC.CodedOutputStream.computeStringSize(5, count);
    }
}
