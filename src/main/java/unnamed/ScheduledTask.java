package unnamed;

public final class ScheduledTask implements Comparable<ScheduledTask> {
    public final Runnable task;
    public final long scheduledTime;
    public final int sequence;

    public volatile boolean cancelled;

    public ScheduledTask(Runnable task, Long scheduledTime, int sequence) {
        this.task = task;
        this.scheduledTime = scheduledTime;
        this.sequence = sequence;
    }

    @Override
    public int compareTo(ScheduledTask other) {
        int timeCmp = Long.compare(this.scheduledTime, other.scheduledTime);
        if (timeCmp == 0) {
            return Integer.compare(this.sequence, other.sequence);
        }
        return timeCmp;
    }
}
