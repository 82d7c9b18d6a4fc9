package unnamed;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;

/**
 * Reads id-value pairs of an APK's signing block, which stands just before the central directory
 * and ends with its size and the magic "APK Sig Block 42".
 */
public abstract class ApkBlockReader {

    /**
     * The values of the given ids as UTF-8 text, in the same order (null for an id the block does
     * not hold), or null when the file cannot be read or has no signing block.
     */
    public static String[] readValues(File file, int[] ids) {
        try (RandomAccessFile raf = new RandomAccessFile(file, "r")) {
            long eocd = TrailerStringReader.findEndRecord(raf);
            if (eocd < 0) {
                return null;
            }
            raf.seek(eocd + 16);
            long centralDir = TrailerStringReader.readInt(raf) & 0xffffffffL;
            if (centralDir < 32) {
                return null;
            }
            raf.seek(centralDir - 24);
            long blockSize = TrailerStringReader.readLong(raf);
            byte[] magic = new byte[16];
            raf.readFully(magic);
            if (!"APK Sig Block 42".equals(new String(magic, StandardCharsets.US_ASCII))
                    || blockSize < 24 || blockSize > centralDir - 8) {
                return null;
            }
            String[] values = new String[ids.length];
            long offset = centralDir - blockSize;
            long end = centralDir - 24;
            while (offset + 12 <= end) {
                raf.seek(offset);
                long pairLength = TrailerStringReader.readLong(raf);
                if (pairLength < 4 || pairLength > end - offset - 8) {
                    break;
                }
                int id = TrailerStringReader.readInt(raf);
                for (int i = 0; i < ids.length; i++) {
                    if (ids[i] == id) {
                        byte[] value = new byte[(int) (pairLength - 4)];
                        raf.readFully(value);
                        values[i] = new String(value, StandardCharsets.UTF_8);
                    }
                }
                offset += 8 + pairLength;
            }
            return values;
        } catch (IOException e) {
            return null;
        }
    }
}
