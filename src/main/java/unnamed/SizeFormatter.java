package unnamed;

import java.text.DecimalFormat;

/**
 * Byte counts as text for the size labels: the number and its unit (B, KB, MB, GB, TB), at most
 * one decimal, e.g. 1572864 gives "1.5" and "MB".
 */
public abstract class SizeFormatter {
    public static final String[] UNITS = {"B", "KB", "MB", "GB", "TB"};

    public static String[] formatSizeParts(long size) {
        double value = size < 0 ? 0 : size;
        int unit = 0;
        while (value >= 1024 && unit < UNITS.length - 1) {
            value /= 1024;
            unit++;
        }
        return new String[]{new DecimalFormat("#.#").format(value), UNITS[unit]};
    }

    public static String format(long size) {
        String[] parts = formatSizeParts(size);
        return parts[0] + parts[1];
    }
}
