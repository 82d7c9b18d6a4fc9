/*
 * Two-field message for one package: field 1 is the required package name and field 2 an optional
 * byte payload. mergeFrom reads fields until a zero tag, writeTo writes them in field order, and
 * getSerializedSize adds both encoded sizes.
 */
package unnamed;

import android.text.TextUtils;

import com.dratetor.mobileclean.opti.cachedb.utils.GPBC;

public class CacheRecord implements GPBC.ProtoMessage {
    public String packageName;
    public ByteData payload;

    @Override
    public boolean mergeFrom(ProtoReader reader, boolean silent) throws Exception {
        boolean done = false;
        // Only silent mode short-circuits a null reader; otherwise the null reader fails inside
        // the try and surfaces as invalidMember.
        if (silent && reader == null) {
            return false;
        }
        try {
            while (!done) {
                int tag = reader.readTag();
                int fieldNumber = ProtoReader.getTagFieldNumber(tag);
                switch (fieldNumber) {
                    case 0:
                        // A zero tag ends the message; a nonzero tag whose field number is 0 is
                        // neither read nor skipped, and the loop reads the next tag.
                        if (tag == 0) {
                            done = true;
                            break;
                        } else {
                            break;
                        }
                    case 1:
                        // A repeated field overwrites the earlier value, so the last occurrence
                        // wins.
                        this.packageName = reader.readString();
                        break;
                    case 2:
                        this.payload = reader.readBytes();
                        break;
                    default:
                        reader.skipField(tag);
                        break;
                }
            }
            if (!TextUtils.isEmpty(this.packageName)) {
                return true;
            }
            throw GPBC.GPBCException.invalidMember();
        } catch (Exception e) {
            // Every failure, including the missing-name check above, becomes false in silent mode
            // and invalidMember otherwise.
            if (silent) {
                return false;
            }
            throw GPBC.GPBCException.invalidMember();
        }
    }

    @Override
    public boolean writeTo(GPBC.CodedOutputStream codedOutputStream) {
        try {
            // An empty name makes this return false instead of throwing, unlike mergeFrom and
            // getSerializedSize.
            if (TextUtils.isEmpty(this.packageName)) {
                throw GPBC.GPBCException.invalidMember();
            }
            codedOutputStream.writeString(1, this.packageName);
            if (this.payload != null) {
                codedOutputStream.writeBytes(2, this.payload);
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public int getSerializedSize() throws Exception {
        if (TextUtils.isEmpty(this.packageName)) {
            throw GPBC.GPBCException.invalidMember();
        }
        int baseLen = GPBC.CodedOutputStream.computeStringSize(1, this.packageName) + 0;
        int dataLen = GPBC.CodedOutputStream.computeBytesSize(2, this.payload);
        return baseLen + dataLen;
    }
}
