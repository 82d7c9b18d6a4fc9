/*
 * Runnable adapter that calls execute on the held Worker each time it runs.
 */
package unnamed;

public class DelayedRunner implements Runnable {
    public final Worker target;

    public DelayedRunner(Worker worker) {
        this.target = worker;
    }

    @Override
    public void run() {
        this.target.execute();
    }
}
