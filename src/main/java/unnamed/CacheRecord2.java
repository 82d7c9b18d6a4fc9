/*
 * Holds four int fields that are read from and written to a protobuf-style wire format through the
 * GPBC reader and output stream, with -1 marking a field as unset. The constructor resets every
 * field to -1, and mergeFrom overwrites only the fields found in the input. writeTo and
 * getSerializedSize both skip fields equal to -1, so the two must keep the same skip rule or the
 * computed size will not match the bytes written.
 */
package unnamed;

import com.dratetor.mobileclean.opti.cachedb.utils.GPBC;

public class CacheRecord2 implements GPBC.ProtoMessage {

    public int firstValue;
    public int secondValue;
    public int thirdValue;
    public int fourthValue;

    public CacheRecord2() {
        resetFields();
    }

    @Override
    public boolean mergeFrom(ProtoReader reader, boolean isDeepCopy) throws Exception {
        // With isDeepCopy true, a null reader returns false here instead of failing later at
        // readTag.
        if (isDeepCopy && reader == null) {
            return false;
        }
        boolean isFinish = false;
        while (!isFinish) {
            try {
                int tag = reader.readTag();
                int fieldType = ProtoReader.getTagFieldNumber(tag);
                switch (fieldType) {
                    case 0:
                        // A tag of 0 ends the input; a nonzero tag whose field number is 0 only
                        // breaks the switch, and the loop reads the next tag.
                        if (tag == 0) {
                            isFinish = true;
                            continue;
                        }
                        break;
                    case 1:
                        firstValue = reader.readInt32();
                        break;
                    case 2:
                        secondValue = reader.readInt32();
                        break;
                    case 3:
                        thirdValue = reader.readInt32();
                        break;
                    case 4:
                        fourthValue = reader.readInt32();
                        break;
                    // Unknown field numbers are skipped rather than rejected, so parsing continues
                    // past them.
                    default:
                        reader.skipField(tag);
                        break;
                }
            } catch (Exception e) {
                // With isDeepCopy, a read failure returns false; otherwise it is rethrown as
                // invalidMember. In both cases, fields read before the failure keep their new
                // values.
                if (isDeepCopy) {
                    return false;
                }
                throw GPBC.GPBCException.invalidMember();
            }
        }
        return true;
    }

    /**
     * -1 is the unset sentinel, so a real value of -1 can never be written out.
     */
    public void resetFields() {
        firstValue = -1;
        secondValue = -1;
        thirdValue = -1;
        fourthValue = -1;
    }

    @Override
    public boolean writeTo(GPBC.CodedOutputStream out) {
        try {
            if (firstValue != -1) {
                out.writeInt32(1, firstValue);
            }
            if (secondValue != -1) {
                out.writeInt32(2, secondValue);
            }
            if (thirdValue != -1) {
                out.writeInt32(3, thirdValue);
            }
            if (fourthValue != -1) {
                out.writeInt32(4, fourthValue);
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public int getSerializedSize() throws Exception {
        // Adds up the sizes of exactly the fields writeTo emits; for example, with only firstValue
        // = 5 set, the result is computeInt32Size(1, 5).
        int size = 0;
        if (firstValue != -1) {
            size = 0 + GPBC.CodedOutputStream.computeInt32Size(1, firstValue);
        }
        if (secondValue != -1) {
            size += GPBC.CodedOutputStream.computeInt32Size(2, secondValue);
        }
        if (thirdValue != -1) {
            size += GPBC.CodedOutputStream.computeInt32Size(3, thirdValue);
        }
        if (fourthValue != -1) {
            return size + GPBC.CodedOutputStream.computeInt32Size(4, fourthValue);
        }
        return size;
    }
}
