package unnamed;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.UnknownHostException;

/**
 * Static text and logging helpers.
 */
public abstract class DebugUtils {

    /**
     * Returns {@code true} if the string is null or 0-length.
     *
     * @param text the string to check
     * @return <tt>true</tt> if the string is null or 0-length
     */
    public static boolean isEmpty(@Nullable CharSequence text) {
        return text == null || text.length() == 0;
    }


    /**
     * Returns true if a and b are equal, including if they are both null.
     *
     * @param a first CharSequence to check
     * @param b second CharSequence to check
     * @return true if a and b are equal
     */
    public static boolean contentEquals(@Nullable CharSequence a, @Nullable CharSequence b) {
        if (a == b) return true;
        int length;
        // Different lengths, or exactly one null, give false.
        if (a != null && b != null && (length = a.length()) == b.length()) {
            // Two Strings use equals; other CharSequence types are compared char by char.
            if (a instanceof String && b instanceof String) {
                return a.equals(b);
            } else {
                for (int i = 0; i < length; i++) {
                    if (a.charAt(i) != b.charAt(i)) return false;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Returns a string containing a concise, human-readable description of the
     * given {@code Throwable}.
     * It includes the stack trace.
     * <p/>
     * Note, this function always return "" when the exception caused by UnknownHostException,
     * with nested.
     *
     * @param throwable an exception, possibly {@code null}
     * @return a printable representation of {@code throwable}
     */
    public static String stackTraceToString(Throwable throwable) {
        if (null == throwable) {
            return "";
        }

        Throwable temp = throwable;
        Throwable findCause = null;
        // Walks the whole cause chain. An UnknownHostException anywhere in it, e.g. as the cause
        // of an IOException, makes the result "".
        while ((null != temp)) {
            if (temp instanceof UnknownHostException) {
                findCause = temp;
                break;
            }
            temp = temp.getCause();
        }

        if (findCause != null) {
            return "";
        }

        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        throwable.printStackTrace(pw);
        pw.flush();
        return sw.toString();
    }

    @NonNull
    public static <T> T requireNonNull(@Nullable T obj) {
        // Throws with no message.
        if (obj == null)
            throw new NullPointerException();
        return obj;
    }

    public static String logLevelName(int level) {
        switch (level) {
            case Log.VERBOSE:
                return "VERBOSE";
            case Log.DEBUG:
                return "DEBUG";
            case Log.INFO:
                return "INFO";
            case Log.WARN:
                return "WARN";
            case Log.ERROR:
                return "ERROR";
            case Log.ASSERT:
                return "ASSERT";
            // Any level outside the six android.util.Log constants, e.g. 0, gives "UNKNOWN".
            default:
                return "UNKNOWN";
        }
    }
}
