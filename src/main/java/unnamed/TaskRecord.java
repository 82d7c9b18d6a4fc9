/*
 * Mutable holder for a task's completion flag, start and end times, and retry count.
 */
package unnamed;

public class TaskRecord {
    public boolean finished;
    public long startTime;
    public long endTime;
    public int retryCount;
}
