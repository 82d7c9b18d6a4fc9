package unnamed;

/**
 * A folder whose size a scan already measured, kept by DirCacheManager so the next scan can skip
 * it while it is unchanged.
 */
public class CacheEntry {
    public String path;
    public long lastModified;
    public long size;
    public long maxAge;
    public int type;
    public boolean valid;
}
