/*
 * Plain mutable holder of public fields with no logic; the lists and the map stay null until
 * assigned.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Map;

public class ScanResultHolder {
    public ArrayList<Payload> items;
    public int height;
    public ArrayList<StepInfo> steps;
    public Map<String, String> properties;
    public ArrayList<String> tags;
    public String title;
    public int width;
    public int offsetX;
    public int offsetY;
}
