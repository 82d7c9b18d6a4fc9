/*
 * Text with start and end positions that compares case-insensitively, and also matches after one
 * trailing carriage return is dropped; for example, "OK\r" matches "ok".
 */
package unnamed;

public class StringMatcher {
    public final String text;
    public final float end;
    public final float start;
    public static String CARRIAGE_RETURN = "\r";

    public StringMatcher(String text, float beg, float end) {
        this.text = text;
        this.end = end;
        this.start = beg;
    }

    public boolean matchesIgnoreCase(String text) {
        if (this.text.equalsIgnoreCase(text)) return true;
        if (this.text.endsWith(CARRIAGE_RETURN)) {
            String replaced = this.text.substring(0, this.text.length() - 1);
            return replaced.equalsIgnoreCase(text);
        }
        return false;
    }
}
