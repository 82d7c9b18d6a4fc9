/*
 * Parses a string as a signed Int or Long in a given radix, returning null instead of throwing for
 * empty text, a lone sign, a bad digit or overflow. Both parsers build the value as a negative
 * number and flip the sign at the end, because the negative range is one larger, so MIN_VALUE is
 * reached without overflow. The single-argument forms use radix 10.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.CharsKt;

public abstract class NumberParser {

    public static final Integer toIntOrNull(String text, int radix) {
        Intrinsics.checkNotNullParameter(text, "$this$toIntOrNull");
        CharsKt.checkRadix(radix);
        int length = text.length();
        if (length == 0) return null;

        int start = 1;
        boolean isNegative;
        // Lowest value the negative accumulator may reach: -MAX_VALUE for positive input,
        // MIN_VALUE after a leading minus.
        int limit = -Integer.MAX_VALUE;
        char firstChar = text.charAt(0);
        // Any first char below '0' is treated as a sign, but only '-' and '+' are accepted, and a
        // sign with no digits is rejected.
        if (Intrinsics.compare((int) firstChar, 48) < 0) {
            if (length == 1) return null;
            if (firstChar == '-') {
                isNegative = true;
                limit = Integer.MIN_VALUE;
            } else {
                if (firstChar != '+') return null;
                isNegative = false;
            }
        } else {
            isNegative = false;
            start = 0;
        }

        // Integer.MIN_VALUE / 36, the bound for the largest radix
        int limitForMaxRadix = -59652323;
        int result = 0;

        int index = start;
        while (index < length) {
            int digit = CharsKt.digitOf(text.charAt(index), radix);
            if (digit < 0) return null;
            // The preset bound is exact only for radix 36, so the first time the accumulator
            // passes it the real bound limit/radix is computed once, and passing that bound means
            // multiplying would overflow. Example: for "-2147483648" in radix 10, nine digits give
            // -214748364, which equals MIN_VALUE/10, so parsing goes on.
            if (result < limitForMaxRadix) {
                if (limitForMaxRadix != -59652323) return null;
                limitForMaxRadix = limit / radix;
                if (result < limitForMaxRadix) return null;
            }
            result *= radix;
            // Checks that result - digit stays at or above limit before subtracting; in the
            // example, -2147483640 minus 8 gives exactly MIN_VALUE, which passes.
            if (result < limit + digit) return null;
            ++index;
            result -= digit;
        }
        // The accumulator is zero or negative, so positive input is negated here.
        return isNegative ? result : -result;
    }

    /**
     * Same algorithm as the Int version on long values; index starts past any sign.
     */
    public static final Long toLongOrNull(String text, int radix) {
        Intrinsics.checkNotNullParameter(text, "$this$toLongOrNull");
        CharsKt.checkRadix(radix);
        int length = text.length();
        if (length == 0) return null;
        int index = 0;
        boolean isNegative = true;
        long limit = -Long.MAX_VALUE;
        char firstChar = text.charAt(0);
        if (Intrinsics.compare((int) firstChar, 48) < 0) {
            if (length == 1) return null;
            if (firstChar == '-') {
                limit = Long.MIN_VALUE;
                index = 1;
            } else {
                if (firstChar != '+') return null;
                index = 1;
                isNegative = false;
            }
        } else {
            isNegative = false;
        }

        // Long.MIN_VALUE / 36, the bound for the largest radix
        long limitForMaxRadix = -256204778801521550L;
        long result = 0L;
        for (; index < length; ++index) {
            int digit = CharsKt.digitOf(text.charAt(index), radix);
            if (digit < 0) {
                return null;
            }
            if (result < limitForMaxRadix) {
                if (limitForMaxRadix != -256204778801521550L) return null;
                limitForMaxRadix = limit / radix;
                if (result < limitForMaxRadix) {
                    return null;
                }
            }
            result *= radix;
            if (result < limit + digit) {
                return null;
            }
            result -= digit;
        }
        return isNegative ? Long.valueOf(result) : Long.valueOf(-result);
    }

    /**
     * Decimal shortcut for the radix form above.
     */
    public static final Integer toIntOrNull(String text) {
        Intrinsics.checkNotNullParameter(text, "$this$toIntOrNull");
        return toIntOrNull(text, 10);
    }

    public static final Long toLongOrNull(String text) {
        Intrinsics.checkNotNullParameter(text, "$this$toLongOrNull");
        return toLongOrNull(text, 10);
    }
}
