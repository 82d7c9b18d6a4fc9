package unnamed;

/**
 * A media path with the description the path query gave for it, as cached by
 * MediaStoreVideoCleaner.
 */
public class CachedPathEntry {
    public String path;
    public String desc;

    public CachedPathEntry(MediaStoreVideoCleaner owner, Object unused) {
    }
}
