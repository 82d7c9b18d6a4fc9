/*
 * Reads one fixed-size record from a chunk into the inherited time fields. The record starts at
 * baseOffset plus entrySize times the record index.
 */
package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class RecordReader extends TimeRange2 {

    public RecordReader(RandomAccessSource randomAccessSource, ChunkHeader chunkHeader, long recordIndex) throws IOException {
        // One four-byte buffer is reused for every read, set to the chunk's byte order.
        ByteBuffer buffer = ByteBuffer.allocate(4);
        buffer.order(chunkHeader.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        // Example: baseOffset 100, entrySize 32 and index 2 give a record start of 164, so the
        // fields are read at 164, 168, 172 and 184 (offset 20).
        super.startTime = randomAccessSource.readInt(buffer, chunkHeader.baseOffset + (chunkHeader.entrySize * recordIndex) /*file offset*/);
        super.endTime = randomAccessSource.readInt(buffer, chunkHeader.baseOffset + (chunkHeader.entrySize * recordIndex) + 4/*file offset*/);
        super.durationMillis = randomAccessSource.readInt(buffer, chunkHeader.baseOffset + (chunkHeader.entrySize * recordIndex) + 8/*file offset*/);
        super.lastUpdateTime = randomAccessSource.readInt(buffer, chunkHeader.baseOffset + (chunkHeader.entrySize * recordIndex) + 8 + 8 + 4/*file offset*/);
    }

}
