/*
 * Protobuf-style message carrying one int32 in field 1, with -1 meaning unset. mergeFrom reads
 * tags until a zero tag; writeTo emits the field only when it is set, and getSerializedSize counts
 * under the same condition, so the two agree.
 */
package unnamed;

import com.dratetor.mobileclean.opti.cachedb.utils.GPBC;

/**
 * 只包含一个整型变量的消息体
 */
public class SingleIntMessage implements GPBC.ProtoMessage {

    public int value;

    public SingleIntMessage() {
        resetValue();
    }

    public void resetValue() {
        value = -1;
    }


    @Override
    public boolean mergeFrom(ProtoReader _reader, boolean recursive_find) throws Exception {
        // In non-recursive mode a null reader is not rejected here; readTag then throws, and the
        // catch turns that into invalidMember.
        if (recursive_find && _reader == null)
            return false;
        boolean _flag = false;
        while (!_flag) {
            try {
                int t = _reader.readTag();
                switch (ProtoReader.getTagFieldNumber(t)) {
                    case 0:
                        if (t == 0) {
                            _flag = true;//将结束标识设置成true，下次进循环就退出while循环了
                            break;
                        }
                        break;
                    case 1:
                        value = _reader.readInt32();
                        break;
                    default:
                        // Unknown field numbers are skipped, so input carrying extra fields still
                        // parses.
                        _reader.skipField(t);
                        break;
                }
            } catch (Exception e) {
                // Non-recursive callers get an exception; recursive ones get false.
                if (!recursive_find)
                    throw GPBC.GPBCException.invalidMember();
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean writeTo(GPBC.CodedOutputStream _output) {
        try {
            // A stored -1 cannot be told apart from unset, so the value -1 itself is never
            // written.
            if (value != -1)
                _output.writeInt32(1, value);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 写入数据的大小
     *
     * @return 序列化后的字节数
     * @throws Exception
     */
    @Override
    public int getSerializedSize() throws Exception {
        int _size = 0;
        if (value != -1) {
            _size += GPBC.CodedOutputStream.computeInt32Size(1, value);
        }
        return _size;
    }


}
