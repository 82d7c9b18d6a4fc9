/*
 * Thread that, once started, calls uploadPendingDeletes on the AiClearScanner it was built with.
 */
package unnamed;

public class TaskThread extends Thread {

    public final AiClearScanner task;

    public TaskThread(AiClearScanner task) {
        this.task = task;
    }

    @Override
    public void run() {
        this.task.uploadPendingDeletes();
    }
}
