package unnamed;

public final class ScheduledTask implements Comparable<ScheduledTask>, Runnable {
    public final Runnable task;
    public final long scheduledTime;
    public final int sequence;

    public final TaskScheduler scheduler;
    public final int taskId;
    public final ProcessScanNotifier notifier;

    public volatile boolean cancelled;

    public ScheduledTask(Runnable task, Long scheduledTime, int sequence) {
        this.task = task;
        this.scheduledTime = scheduledTime;
        this.sequence = sequence;
        this.scheduler = null;
        this.taskId = 0;
        this.notifier = null;
    }

    public ScheduledTask(TaskScheduler scheduler, int id, ProcessScanNotifier task) {
        this.task = null;
        this.scheduledTime = 0L;
        this.sequence = 0;
        this.scheduler = scheduler;
        this.taskId = id;
        this.notifier = task;
    }

    @Override
    public void run() {
        TaskScheduler.getCallback(scheduler).deliver(TaskScheduler.getOwner(scheduler), taskId, notifier);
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
