package unnamed;

import java.util.List;
import java.util.Locale;

public abstract class PathPrefixMatcher {
    /**
     * The longest entry of prefixes that path contains as a folder (case ignored), or null.
     */
    public static String matchPrefix(String path, List<String> prefixes) {
        if (path == null || prefixes == null) {
            return null;
        }
        String lowerPath = path.toLowerCase(Locale.US);
        String best = null;
        for (String prefix : prefixes) {
            if (prefix == null || prefix.isEmpty()) {
                continue;
            }
            String lowerPrefix = prefix.toLowerCase(Locale.US);
            if (lowerPath.contains("/" + lowerPrefix + "/") && (best == null || prefix.length() > best.length())) {
                best = prefix;
            }
        }
        return best;
    }
}
