/*
 * Extends ApkEntry with name, MIME type, extension and selection fields, and adds a deep copy.
 * clone copies the object, then rebuilds children with each child cloned recursively, so the copy
 * shares no child list with the source.
 */
package unnamed;

import java.util.ArrayList;

public class CloneableEntry extends ApkEntry implements Cloneable {
    public String name;
    public String mimeType;
    public String mimeType2;
    public boolean selected;
    public String extension;

    /**
     * Returns null if cloning throws.
     */
    public CloneableEntry copy() {
        CloneableEntry tmp = null;
        try {
            tmp = clone();
        } catch (CloneNotSupportedException e) {

        }
        return tmp;
    }

    @Override
    public CloneableEntry clone() throws CloneNotSupportedException {
        CloneableEntry tmp = (CloneableEntry) super.clone();

        if (null != children) {
            tmp.children = new ArrayList<>(children.size());
            for (int i = 0; i < children.size(); i++) {
                // Every child must be a CloneableEntry, otherwise this cast throws
                // ClassCastException.
                CloneableEntry entry = (CloneableEntry) children.get(i);
                tmp.children.add(entry.clone());
            }

        }

        return tmp;
    }
}
