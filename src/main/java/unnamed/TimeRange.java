/*
 * Mutable pair of long times for subclasses; nothing here requires the start to come before the
 * end.
 */
package unnamed;

/**
 * 开始时间与结束时间
 */
public abstract class TimeRange {
    public long startTime;
    public long endTime;
}
