package unnamed;

/**
 * Names of the recycle bin on the storage.
 */
public abstract class RecycleBinConstants {
    /** Folder, on each storage root, holding the recycled files and the bin's database. */
    public static final String RECYCLE_DIR_NAME = "$RecycleBin360";
}
