/*
 * Holds an enabled flag that starts false; the scheduler argument is not stored.
 */
package unnamed;

public class StateHolder {
    public boolean enabled;

    public StateHolder(TaskScheduler scheduler) {
        this.enabled = false;
    }
}
