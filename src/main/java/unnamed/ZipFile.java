/*
 * Opens a ZIP archive for reading and positions the file at its central directory. The constructor
 * finds the end-of-central-directory record by scanning backwards from the end of the file, reads
 * the directory offset from it, seeks there and reads four bytes. Shared buffers and static
 * accessors let ZipEntryEnumeration parse entries from that position. An archive whose directory
 * does not begin with a central header signature but whose first bytes are a local header is
 * rejected as having an empty central directory.
 */
package unnamed;

import org.apache.commons.compress.archivers.zip.ZipLong;

import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Arrays;
import java.util.Enumeration;

public class ZipFile implements Closeable {
    /**
     * Central file header signature as a long, compared with the four bytes read at the directory
     * offset.
     */
    public static final long CENTRAL_HEADER_SIGNATURE_VALUE = ZipLong.getValue(ZipLong.CFH_SIG.getBytes());

    public final RandomAccessFile file;

    /**
     * 0x6054b50 is the end-of-central-directory signature, stored as little-endian bytes by
     * ZipLong.
     */
    public static final byte[] CENTRAL_HEADER_SIGNATURE = ZipLong.getBytes(0x6054b50L);

    /**
     * Reused read buffers shared with ZipEntryEnumeration; 42 bytes is a central header's fixed
     * part after its four-byte signature.
     */
    public final byte[] signatureBuffer = new byte[4];
    public final byte[] centralHeaderBuffer = new byte[42];
    public final byte[] lengthBuffer = new byte[2];

    /**
     * One enumeration per archive; getEntries returns the same object every time.
     */
    public final ZipEntryEnumeration entries = new ZipEntryEnumeration(this);

    public ZipFile(String file) throws IOException {
        this.file = new RandomAccessFile(file, "r");
        // Leaves the file pointer at the start of the central directory.
        readEndRecords();
        this.file.readFully(this.signatureBuffer);
        long start = ZipLong.getValue(this.signatureBuffer);

        // When the signature matches, the pointer stays just past it, at the first entry's fields.
        if (start != CENTRAL_HEADER_SIGNATURE_VALUE && startsWithLocalHeader()) {
            throw new IOException(file + ": central directory is empty.");
        }
    }

    public static byte[] getSignatureBuffer(ZipFile zipFile) {
        return zipFile.signatureBuffer;
    }

    public static byte[] getCentralHeaderBuffer(ZipFile zipFile) {
        return zipFile.centralHeaderBuffer;
    }

    public static byte[] getLengthBuffer(ZipFile zipFile) {
        return zipFile.lengthBuffer;
    }

    public static long getCentralHeaderSignatureValue() {
        return CENTRAL_HEADER_SIGNATURE_VALUE;
    }

    @Override
    public void close() throws IOException {
        this.file.close();
    }

    public final void checkZipFormat() throws IOException {
        // The end record is at least 22 bytes and its comment at most 65535, so its signature lies
        // between 22 and 65557 bytes from the end.
        if (!findSignature(22L, 65557L, CENTRAL_HEADER_SIGNATURE)) {
            throw new IOException("archive is not a ZIP archive");
        }
    }

    /**
     * Moves the file pointer to offset 4 as a side effect.
     */
    public final boolean startsWithLocalHeader() throws IOException {
        this.file.seek(0L);
        this.file.readFully(this.signatureBuffer);
        return Arrays.equals(this.signatureBuffer, ZipLong.LFH_SIG.getBytes());
    }

    public static void skipBytes(ZipFile zipFile, int count) throws IOException {
        zipFile.skipBytes(count);
    }

    public final void readEndRecords() throws IOException {
        checkZipFormat();
        seekCentralDirectory();
    }

    public final void seekCentralDirectory() throws IOException {
        // From the record's start, skips the 4-byte signature and 12 bytes of disk numbers, entry
        // counts and directory size, reaching the 4-byte directory offset.
        skipBytes(16);
        this.file.readFully(this.signatureBuffer);
        // The offset is read as an unsigned little-endian 32-bit value.
        this.file.seek(ZipLong.getValue(this.signatureBuffer));
    }

    public Enumeration<ZipEntry> getEntries() {
        return this.entries;
    }

    public final void skipBytes(int value) throws IOException {
        // RandomAccessFile.skipBytes may skip fewer bytes than asked, so this loops; a zero return
        // means end of file and becomes EOFException.
        int j = 0;
        while (j < value) {
            int skipped = this.file.skipBytes(value - j);
            if (skipped > 0) {
                j += skipped;
            } else {
                throw new EOFException();
            }
        }
    }

    // Scans backwards from the end of the file for the four signature bytes and leaves the file positioned there.
    public final boolean findSignature(long minDistanceFromEnd, long maxDistanceFromEnd, byte[] signature) throws IOException {
        boolean found = true;
        // Begins at the latest position the record can start at; a file shorter than
        // minDistanceFromEnd fails at once.
        long endOfCentralDirectory = this.file.length() - minDistanceFromEnd;
        long minimumSearchOffset = Math.max(0L, this.file.length() - maxDistanceFromEnd);
        if (endOfCentralDirectory < 0L) {
            found = false;
        } else {
            while (true) {
                if (endOfCentralDirectory < minimumSearchOffset) {
                    found = false;
                    break;
                }
                this.file.seek(endOfCentralDirectory);
                int current = this.file.read();
                if (current == -1) {
                    found = false;
                    break;
                }
                // read returns 0 to 255 while signature holds signed bytes, so this only works for
                // signature bytes below 0x80, as all four here are. Reads advance only while bytes
                // match, and the next pass seeks back explicitly.
                if (current == signature[0] && this.file.read() == signature[1] && this.file.read() == signature[2] && this.file.read() == signature[3]) {
                    break;
                }
                endOfCentralDirectory--;
            }
        }
        if (found) {
            // Seeks back to the signature start, since the matching reads moved four bytes past
            // it.
            this.file.seek(endOfCentralDirectory);
        }
        return found;
    }
}
