/*
 * An abstract holder of four mutable long fields, with no behavior of its own.
 */
package unnamed;

public abstract class TimeRange2 {
    public long startTime;
    public long endTime;
    public long durationMillis;
    public long lastUpdateTime;
}
