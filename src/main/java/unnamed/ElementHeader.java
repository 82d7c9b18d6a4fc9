/*
 * Reads one timing record from a chunk into the inherited TimeRange2 fields, honoring the chunk's
 * byte order.
 */
package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class ElementHeader extends TimeRange2 {
	public ElementHeader(RandomAccessSource source, ChunkHeader chunkHeader, long index) throws IOException {
		ByteBuffer buffer = ByteBuffer.allocate(8);
		buffer.order(chunkHeader.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
		// With baseOffset 16, entrySize 48 and index 2 the record starts at 112, so the longs are
		// read at 112, 120, 128 and 152.
		long offset = chunkHeader.baseOffset + (index * chunkHeader.entrySize);
		startTime = source.readLongAt(buffer, offset);
		endTime = source.readLong(buffer, offset + Long.BYTES);
		durationMillis = source.readLong(buffer, offset + 2*Long.BYTES);
		lastUpdateTime = source.readLong(buffer, offset + 5*Long.BYTES);
	}
}
