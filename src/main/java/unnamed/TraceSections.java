/*
 * Static, nesting-aware trace timing. beginSection pushes a name and start time onto fixed arrays
 * and opens a TraceCompat section. endSection checks that the name matches the innermost open
 * section, closes it and returns the elapsed milliseconds. Nothing is recorded unless enabled is
 * set and the arrays have been allocated.
 */
package unnamed;

import androidx.annotation.RestrictTo;
import androidx.core.os.TraceCompat;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public abstract class TraceSections {

    public static boolean initialized;
    public static boolean enabled;
    /**
     * Indexed by depth, which stops at 20, so both arrays need at least 20 slots.
     */
    public static String[] sectionNames;
    public static long[] sectionStartNanos;
    public static int depth;
    public static int skippedDepth;

    public static void beginSection(String sectionName) {
        if (!enabled) {
            return;
        }

        // 超过 20 层嵌套时只计数，不再记录
        if (depth == 20) {
            skippedDepth++;
            return;
        }

        sectionNames[depth] = sectionName;
        sectionStartNanos[depth] = System.nanoTime();
        TraceCompat.beginSection(sectionName);
        depth++;
    }

    public static float endSection(String sectionName) {
        // Checked before enabled, so sections skipped past the depth limit are closed first,
        // without touching the arrays.
        if (skippedDepth > 0) {
            skippedDepth--;
            return 0;
        }

        if (!enabled) {
            return 0;
        }

        depth--;
        // Reaching -1 means an end without a matching begin.
        if (depth == -1) {
            throw new IllegalStateException("Can't end trace section. There are none.");
        }

        if (!sectionName.equals(sectionNames[depth])) {
            throw new IllegalStateException("Unbalanced trace call " + sectionName
                    + ". Expected " + sectionNames[depth] + ".");
        }

        TraceCompat.endSection();
        // Converts nanoseconds to milliseconds, e.g. 2,500,000 ns gives 2.5.
        return (float) (System.nanoTime() - sectionStartNanos[depth]) / 1000000;
    }
}
