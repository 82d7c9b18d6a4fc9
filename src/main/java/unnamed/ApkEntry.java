/*
 * Mutable record for one entry in app, file or whitelist lists, with public fields that callers
 * read and write directly. Beyond plain data, it derives enabled from stage and locked, resets
 * stage 0 to 1, and copies itself with its own children list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class ApkEntry implements Cloneable {

    public String label;
    public String packageName;
    public String versionName;
    public int versionCode;
    public int order;
    public String source;
    public String category;
    public String hash;

    public long size;
    public long createTime;
    public long modifyTime;

    public String iconUrl;
    public int width;
    public int height;
    /**
     * Starts at 1, and ensureStateValid also maps 0 back to 1.
     */
    public int stage = 1;
    public boolean enabled;
    public boolean hidden;
    public boolean locked;
    public boolean checked;

    public String description;
    public String kind;
    public String title;
    public String subtitle;
    public int index;
    public ArrayList<String> names;
    public int state;
    public int count;
    public int priority;
    public ArrayList<String> tags;
    public String parentPath;
    public String pathPart;
    public String mimeType;
    public int depth;
    public int id;

    public ArrayList<String> tagList = null;
    public ArrayList<String> pathList = null;
    public ArrayList<String> excludeList = null;

    /** A whitelist entry that stands for a whole folder tree (types 321 and 33). */
    public boolean flagged;
    /** A whitelist entry of the "other" kind, kept apart from the app ones. */
    public boolean isOther;
    public int position;

    public boolean dirty = false;
    public boolean expanded = false;
    public boolean pinned = false;
    public List<ApkEntry> children;


    /**
     * enabled becomes true only for stage 2 with locked false, so stage 2 with locked gives false.
     * Nothing updates it on its own, so call this after changing either field.
     */
    public void updateEnabled() {
        enabled = (stage == 2 && !locked);
    }

    public void ensureStateValid() {
        if (stage == 0) {
            stage = 1;
        }
    }

    public List<String> aliases = null;

    @Override
    public String toString() {
        return super.toString();
    }

    @Override
    public ApkEntry clone() throws CloneNotSupportedException {
        ApkEntry other = (ApkEntry) super.clone();
        // children gets its own list, so adding or removing items on the copy leaves the
        // original's list alone. The entries in it and all other list fields stay shared with the
        // original.
        other.children = null == children ? null : new ArrayList<>(children);
        return other;
    }
}
