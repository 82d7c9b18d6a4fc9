/*
 * Mutable holder for a completion flag and a label.
 */
package unnamed;

public class TaskState {

    public boolean done;
    public String label;

}
