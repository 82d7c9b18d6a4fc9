package unnamed;

import org.apache.commons.compress.archivers.zip.ZipShort;

import java.io.IOException;
import java.io.InputStream;
import java.util.zip.Inflater;

/**
 * One entry of a ZipFile's central directory; its data is read from the archive on demand.
 */
public class ZipEntry {
    public final ZipFile holder;
    public final String name;
    public final int method;
    public final long compressedSize;
    public final long localHeaderOffset;

    public ZipEntry(ZipFile holder, String name, int method, long compressedSize, long localHeaderOffset) {
        this.holder = holder;
        this.name = name;
        this.method = method;
        this.compressedSize = compressedSize;
        this.localHeaderOffset = localHeaderOffset;
    }

    public String getName() {
        return name;
    }

    /**
     * The entry's data: stored entries as they are, deflated ones inflated.
     */
    public InputStream getInputStream() throws IOException {
        long dataOffset;
        byte[] lengths = ZipFile.getLengthBuffer(holder);
        synchronized (holder.file) {
            // The local header is 30 bytes, ending with the name and extra field lengths.
            holder.file.seek(localHeaderOffset + 26);
            holder.file.readFully(lengths);
            int nameLength = ZipShort.getValue(lengths);
            holder.file.readFully(lengths);
            int extraLength = ZipShort.getValue(lengths);
            dataOffset = localHeaderOffset + 30 + nameLength + extraLength;
        }
        RangeInputStream in = new RangeInputStream(this, dataOffset, compressedSize);
        if (method != java.util.zip.ZipEntry.DEFLATED) {
            return in;
        }
        // A raw inflater needs one extra byte after the data.
        in.setPendingZero();
        Inflater inflater = new Inflater(true);
        return new InflateInputStream(this, in, inflater, inflater);
    }
}
