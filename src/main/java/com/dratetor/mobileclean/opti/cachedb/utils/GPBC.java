package com.dratetor.mobileclean.opti.cachedb.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import unnamed.ByteData;
import unnamed.ProtoReader;

/**
 * The cache database's message format: protobuf wire format (varint tags, length-delimited strings,
 * bytes and nested messages).
 */
public final class GPBC {

    public interface ProtoMessage {
        boolean mergeFrom(ProtoReader reader, boolean lenient) throws Exception;

        boolean writeTo(CodedOutputStream output);

        int getSerializedSize() throws Exception;
    }

    public static class GPBCException extends IOException {
        public GPBCException(String message) {
            super(message);
        }

        public static GPBCException invalidMember() {
            return new GPBCException("invalid member");
        }
    }

    /** Reads a message from bytes; false when the bytes do not parse. */
    public static boolean mergeFrom(ProtoMessage message, byte[] data, int offset, int length) {
        try {
            return message.mergeFrom(new ProtoReader(data, offset, length), true);
        } catch (Exception e) {
            return false;
        }
    }

    /** The message's bytes, or null when it cannot be written. */
    public static byte[] toByteArray(ProtoMessage message) {
        try {
            CodedOutputStream output = new CodedOutputStream();
            return message.writeTo(output) ? output.out.toByteArray() : null;
        } catch (Exception e) {
            return null;
        }
    }

    /** Keeps one instance of equal byte keys: the one already in the map, else this one. */
    public static ByteData mapBytes(ByteData data, Map<ByteData, ByteData> map) {
        if (map == null) {
            return data;
        }
        ByteData known = map.get(data);
        if (known != null) {
            return known;
        }
        map.put(data, data);
        return data;
    }

    public static final class CodedOutputStream {
        private final ByteArrayOutputStream out = new ByteArrayOutputStream();

        public void writeInt32(int field, int value) throws IOException {
            writeTag(field, 0);
            writeVarint(value);
        }

        public void writeInt64(int field, long value) throws IOException {
            writeTag(field, 0);
            writeVarint(value);
        }

        public void writeString(int field, String value) throws IOException {
            writeTag(field, 2);
            writeRaw(value.getBytes(StandardCharsets.UTF_8));
        }

        public void writeBytes(int field, ByteData value) throws IOException {
            writeTag(field, 2);
            writeRaw(bytesOf(value));
        }

        public void writeMessage(int field, ProtoMessage value) throws Exception {
            writeTag(field, 2);
            writeVarint(value.getSerializedSize());
            if (!value.writeTo(this)) {
                throw GPBCException.invalidMember();
            }
        }

        private void writeTag(int field, int wireType) throws IOException {
            writeVarint(field << 3 | wireType);
        }

        private void writeRaw(byte[] bytes) throws IOException {
            writeVarint(bytes.length);
            out.write(bytes);
        }

        private void writeVarint(long value) throws IOException {
            do {
                int b = (int) (value & 0x7F);
                value >>>= 7;
                out.write(value != 0 ? b | 0x80 : b);
            } while (value != 0);
        }

        public static int computeInt32Size(int field, int value) {
            return varintSize(field << 3) + varintSize(value);
        }

        public static int computeInt64Size(int field, long value) {
            return varintSize(field << 3) + varintSize(value);
        }

        public static int computeStringSize(int field, String value) {
            return lengthDelimitedSize(field, value.getBytes(StandardCharsets.UTF_8).length);
        }

        public static int computeBytesSize(int field, ByteData value) {
            return lengthDelimitedSize(field, bytesOf(value).length);
        }

        public static int computeMessageSize(int field, ProtoMessage value) throws Exception {
            return lengthDelimitedSize(field, value.getSerializedSize());
        }

        private static int lengthDelimitedSize(int field, int length) {
            return varintSize(field << 3) + varintSize(length) + length;
        }

        private static int varintSize(long value) {
            int size = 1;
            while ((value >>>= 7) != 0) {
                size++;
            }
            return size;
        }

        private static byte[] bytesOf(ByteData value) {
            byte[] data = value.getData();
            return data != null ? data : new byte[0];
        }
    }
}
