package unnamed;

/**
 * One file found by the AI clean scan, as AiClearScanner saves and loads it (one line a record).
 */
public class ScanRecord {
    public String name;
    public String path;
    public int count;
    public int type;
    public int state;
    public long size;
    public String label;
    public long accessTime;
    public long modifiedTime;
    public int level;
    public boolean selected;
}
