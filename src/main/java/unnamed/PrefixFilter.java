/*
 * Accepts file names that begin with the stored prefix; the FileLister argument is not kept.
 */
package unnamed;

import java.io.File;
import java.io.FilenameFilter;

public class PrefixFilter implements FilenameFilter {
    public final String prefix;

    public PrefixFilter(FileLister fileLister, String prefix) {
        this.prefix = prefix;
    }

    @Override
    public boolean accept(File file, String name) {
        return name.startsWith(this.prefix);
    }
}
