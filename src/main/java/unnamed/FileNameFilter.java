/*
 * Accepts files whose name alone, not the full path, matches the whole pattern.
 */
package unnamed;

import java.io.File;
import java.io.FileFilter;
import java.util.regex.Pattern;

public class FileNameFilter implements FileFilter {
    public final Pattern pattern;

    public FileNameFilter(Pattern pattern) {
        this.pattern = pattern;
    }

    @Override
    public boolean accept(File pathname) {
        // matches() needs the entire name to match; for example, the pattern "log" rejects
        // "app.log".
        return pattern.matcher(pathname.getName()).matches();
    }
}
