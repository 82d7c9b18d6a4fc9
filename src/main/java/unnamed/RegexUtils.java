/*
 * Helpers that wrap Java regex matching into RegexMatchResult objects, turn match and group
 * positions into int ranges, and combine regex option flags. Each public name forwards to a
 * sibling method that holds the logic.
 */
package unnamed;

import java.util.regex.MatchResult;
import java.util.regex.Matcher;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;
import kotlin.text.RegexOption;

public abstract class RegexUtils {

    public static final ChainNode findNextMatch(Matcher matcher, int from, CharSequence input) {
        return findNext(matcher, from, input);
    }

    public static final ChainNode findNext(Matcher matcher, int from, CharSequence input) {
        // find(from) resets the matcher and searches from that index; null means no further match.
        return !matcher.find(from) ? null : new RegexMatchResult(matcher, input);
    }

    public static final ChainNode matchEntireMatch(Matcher matcher, CharSequence input) {
        return matchEntire(matcher, input);
    }

    public static final ChainNode matchEntire(Matcher matcher, CharSequence input) {
        // Succeeds only when the whole input matches, not a prefix or substring.
        return !matcher.matches() ? null : new RegexMatchResult(matcher, input);
    }

    public static final IntRange getRange(MatchResult matchResult) {
        return getMatchRange(matchResult);
    }

    public static final IntRange getMatchRange(MatchResult matchResult) {
        // The end offset is exclusive, so a match spanning offsets 3 to 6 gives 3..5, and an empty
        // match gives an empty range.
        return RangesKt.until(matchResult.start(), matchResult.end());
    }

    public static final IntRange getGroupRange(MatchResult matchResult, int group) {
        return getGroupMatchRange(matchResult, group);
    }

    public static final IntRange getGroupMatchRange(MatchResult matchResult, int group) {
        // A group that took no part in the match has start and end -1, which gives an empty range.
        return RangesKt.until(matchResult.start(group), matchResult.end(group));
    }

    public static final int orValues(Iterable flags) {
        return orValuesImpl(flags);
    }

    public static final int orValuesImpl(Iterable<? extends RegexOption> flags) {
        // Bitwise OR of each option's value; an empty iterable yields 0, and repeated options
        // change nothing.
        int result = 0;

        for (RegexOption it : flags) {
            result |= it.getValue();
        }

        return result;
    }
}
