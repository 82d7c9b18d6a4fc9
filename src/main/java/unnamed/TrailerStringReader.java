package unnamed;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;

/**
 * Reads the comment at the end of a ZIP (APK) file, after its end-of-central-directory record.
 */
public abstract class TrailerStringReader {

    /**
     * The comment as UTF-8 text, or null when the file has none or cannot be read.
     */
    public static String readTrailingString(File file) {
        try (RandomAccessFile raf = new RandomAccessFile(file, "r")) {
            long eocd = findEndRecord(raf);
            if (eocd < 0) {
                return null;
            }
            raf.seek(eocd + 20);
            int length = readShort(raf);
            if (length == 0) {
                return null;
            }
            byte[] comment = new byte[length];
            raf.readFully(comment);
            return new String(comment, StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Offset of the end-of-central-directory record (signature 0x06054b50), or -1 when there is
     * none. The record is 22 bytes plus a comment of at most 65535 bytes.
     */
    public static long findEndRecord(RandomAccessFile raf) throws IOException {
        long length = raf.length();
        long stop = Math.max(0, length - 22 - 0xffff);
        for (long offset = length - 22; offset >= stop; offset--) {
            raf.seek(offset);
            if (readInt(raf) == 0x06054b50) {
                raf.seek(offset + 20);
                if (offset + 22 + readShort(raf) == length) {
                    return offset;
                }
            }
        }
        return -1;
    }

    public static int readShort(RandomAccessFile raf) throws IOException {
        return raf.read() | (raf.read() << 8);
    }

    public static int readInt(RandomAccessFile raf) throws IOException {
        return readShort(raf) | (readShort(raf) << 16);
    }

    public static long readLong(RandomAccessFile raf) throws IOException {
        return (readInt(raf) & 0xffffffffL) | ((long) readInt(raf) << 32);
    }
}
