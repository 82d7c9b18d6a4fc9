package unnamed;

public class ScheduledTask implements Runnable {
    public final TaskScheduler scheduler;
    public final int taskId;
    public final ProcessScanNotifier task;

    public ScheduledTask(TaskScheduler scheduler, int id, ProcessScanNotifier task) {
        this.scheduler = scheduler;
        this.taskId = id;
        this.task = task;
    }

    @Override
    public void run() {
        TaskScheduler.getCallback(scheduler).deliver(TaskScheduler.getOwner(scheduler), taskId, task);
    }
}
