package unnamed;

/**
 * The "info" JSON that some video apps keep next to a downloaded video.
 */
public class TudouVideoInfo {
    /** Reference play time, in seconds. */
    public long playTime;
    public String title;
    public long size;
    /** Creation time, in ms. */
    public long createTime;
    /** Length of the video, in seconds. */
    public long seconds;
}
