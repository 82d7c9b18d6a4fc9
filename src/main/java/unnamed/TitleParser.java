package unnamed;

import java.net.URLDecoder;

/**
 * Titles as video apps store them in their config files: URL-encoded, sometimes in quotes.
 */
public abstract class TitleParser {
    public static String parseTitle(String text) {
        String title = text.trim();
        if (title.length() >= 2 && title.startsWith("\"") && title.endsWith("\"")) {
            title = title.substring(1, title.length() - 1);
        }
        try {
            title = URLDecoder.decode(title, "UTF-8");
        } catch (Exception e) {
            // the text as it is
        }
        return title.trim();
    }
}
