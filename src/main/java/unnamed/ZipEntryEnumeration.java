package unnamed;

import org.apache.commons.compress.archivers.zip.ZipLong;
import org.apache.commons.compress.archivers.zip.ZipShort;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.NoSuchElementException;

/**
 * Walks a ZipFile's central directory from where the file stands, one header a step: the
 * signature last read tells whether another entry follows.
 */
public class ZipEntryEnumeration implements Enumeration<ZipEntry> {
    public final ZipFile zipFile;
    private long position = -1;

    public ZipEntryEnumeration(ZipFile zipFile) {
        this.zipFile = zipFile;
    }

    @Override
    public boolean hasMoreElements() {
        return ZipLong.getValue(ZipFile.getSignatureBuffer(zipFile)) == ZipFile.getCentralHeaderSignatureValue();
    }

    @Override
    public ZipEntry nextElement() {
        if (!hasMoreElements()) {
            throw new NoSuchElementException();
        }
        try {
            if (position >= 0) {
                zipFile.file.seek(position);
            }
            byte[] header = ZipFile.getCentralHeaderBuffer(zipFile);
            zipFile.file.readFully(header);
            int method = ZipShort.getValue(header, 6);
            long compressedSize = ZipLong.getValue(header, 16);
            int nameLength = ZipShort.getValue(header, 24);
            int extraLength = ZipShort.getValue(header, 26);
            int commentLength = ZipShort.getValue(header, 28);
            long localHeaderOffset = ZipLong.getValue(header, 38);
            byte[] name = new byte[nameLength];
            zipFile.file.readFully(name);
            ZipFile.skipBytes(zipFile, extraLength + commentLength);
            zipFile.file.readFully(ZipFile.getSignatureBuffer(zipFile));
            position = zipFile.file.getFilePointer();
            return new ZipEntry(zipFile, new String(name, StandardCharsets.UTF_8), method, compressedSize, localHeaderOffset);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
