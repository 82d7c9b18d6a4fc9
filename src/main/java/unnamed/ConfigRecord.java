/*
 * A plain mutable record of a flag, a name and a list of names; the constructor ignores its
 * ProcessImportanceFilter argument.
 */
package unnamed;

import java.util.List;

public class ConfigRecord {

    public boolean flag;
    public String name;
    public List<String> names;

    public ConfigRecord(ProcessImportanceFilter processImportanceFilter) {
        this();
    }

    public ConfigRecord() {
    }
}
