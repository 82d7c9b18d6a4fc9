/*
 * Three volatile flags that any thread can read and set directly. isForced also reports true while
 * the global AppChannel.restricted is set.
 */
package unnamed;

public class StateFlags {
    public volatile boolean active = false;
    public volatile boolean forced = false;
    public volatile boolean ready = false;


    public void setReady(boolean ready) {
        this.ready = ready;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public boolean isReady() {
        return ready;
    }

    public void setForced(boolean forced) {
        this.forced = forced;
    }

    /**
     * setForced(false) cannot clear this result while AppChannel.restricted is true.
     */
    public boolean isForced() {
        return forced || AppChannel.restricted;
    }
}
