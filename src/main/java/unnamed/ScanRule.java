/*
 * Plain data holder: an item list, message, code, total and timestamp.
 */
package unnamed;

import java.util.List;

public class ScanRule {
    public List<TaskState> items;
    public String message;
    public int code;
    public int total;
    public long timestamp;
}
