package unnamed;

import java.util.regex.MatchResult;
import java.util.regex.Matcher;

public abstract class RegexUtils {

    /**
     * Returns null when nothing matches from the given index on.
     */
    public static final RegexMatch findNextMatch(Matcher matcher, int from, CharSequence input) {
        return findNext(matcher, from, input);
    }

    public static final RegexMatch findNext(Matcher matcher, int from, CharSequence input) {
        // find(from) resets the matcher first, so earlier find state is lost. An out-of-range from
        // throws.
        return !matcher.find(from) ? null : new MatcherRegexMatch(matcher, input);
    }

    public static final RegexMatch matchEntireMatch(Matcher matcher, CharSequence input) {
        return matchEntire(matcher, input);
    }

    public static final RegexMatch matchEntire(Matcher matcher, CharSequence input) {
        // The whole input must match; a partial match gives null.
        return !matcher.matches() ? null : new MatcherRegexMatch(matcher, input);
    }

    public static final IntRange2 getRange(MatchResult matchResult) {
        return getMatchRange(matchResult);
    }

    public static final IntRange2 getMatchRange(MatchResult matchResult) {
        // end() is one past the last matched char, which suits an until bound.
        return RandomUtils.until(matchResult.start(), matchResult.end());
    }

    public static final IntRange2 getGroupRange(MatchResult matchResult, int group) {
        return getGroupMatchRange(matchResult, group);
    }

    public static final IntRange2 getGroupMatchRange(MatchResult matchResult, int group) {
        // For a group that did not take part in the match, start and end are -1 and are passed
        // through unchanged.
        return RandomUtils.until(matchResult.start(group), matchResult.end(group));
    }

    public static final int orValues(Iterable flags) {
        return orValuesImpl(flags);
    }

    public static final int orValuesImpl(Iterable<? extends Flag> flags) {
        // An empty iterable yields 0.
        int result = 0;

        for (Flag it : flags) {
            result |= it.getValue();
        }

        return result;
    }
}
