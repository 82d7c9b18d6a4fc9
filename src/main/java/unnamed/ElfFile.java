package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Header of a 32-bit ELF file.
 */
public class ElfFile extends ChunkHeader {

    public final RandomAccessSource reader;

    /**
     * Reads the header fields of an ELF file.
     *
     * @param in the source from where elf file is going to parse.
     * @param isBigEndian true if big-endian; false if little-endian.
     * @throws IOException if fails to read the header.
     */
    public ElfFile(boolean isBigEndian, RandomAccessSource in) throws IOException {
        bigEndian = isBigEndian;
        reader = in;

        // This four-byte scratch buffer is reused for every read. Its byte order matches the file
        // so that halves and words decode correctly.
        ByteBuffer b = ByteBuffer.allocate(4);
        b.order(isBigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);

        // These are fixed offsets in the 32-bit ELF header. The e_type, e_shnum and e_shstrndx
        // values are read but not stored.
        in.readHalf(b, 16); //read e_type
        this.programHeaderOffset = in.readWord(b, 28); // read e_phoff
        sectionHeaderOffset = in.readWord(b, 32); //read e_shoff
        programHeaderEntrySize = in.readHalf(b, 42); //read e_phentsize
        programHeaderCount = in.readHalf(b, 44);// read e_phnum
        sectionHeaderEntrySize = in.readHalf(b, 46);// read e_shentsize
        in.readHalf(b, 48);//read e_shnum
        in.readHalf(b, 50);//read e_shstrndx
    }

    @Override
    public ElfSectionHeader getSection(int idx) throws IOException {
        // Each call returns a new reader over the same shared source.
        return new ElfSectionReader(reader, this, idx);
    }

    @Override
    public TimeRange2 getSymbolTable(long start) throws IOException {
        return new RecordReader(reader, this, start);
    }

    @Override
    public TimeRange getRelocations(long offset, int size) throws IOException {
        return new FileEntry2(reader, this, offset, size);
    }
}
