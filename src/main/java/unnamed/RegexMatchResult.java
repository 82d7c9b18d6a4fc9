/*
 * One regex match in an input that can find the following match, chaining results from the same
 * pattern across the input.
 */
package unnamed;

import java.util.regex.MatchResult;
import java.util.regex.Matcher;
import kotlin.ranges.IntRange;
import kotlin.jvm.internal.Intrinsics;

public final class RegexMatchResult implements ChainNode {
    public final CharSequence input;
    public final Matcher matcher;

    public RegexMatchResult(Matcher matcher, CharSequence input) {
        Intrinsics.checkNotNullParameter(matcher, "matcher");
        Intrinsics.checkNotNullParameter(input, "input");
        this.matcher = matcher;
        this.input = input;
        new MatchGroupList(this);
    }

    public static final MatchResult matchOf(RegexMatchResult result) {
        return result.getMatcher();
    }

    public final MatchResult getMatcher() {
        return this.matcher;
    }

    @Override
    public ChainNode next() {
        // Resumes at the match end, one further after an empty match so the search advances: match
        // [2,5) resumes at 5, empty match [3,3) at 4, and an empty match at the end of a 5-char
        // input gives 6, past the end, so null.
        int end = getMatcher().end() + (getMatcher().end() == getMatcher().start() ? 1 : 0);
        if (end > this.input.length()) {
            return null;
        }
        Matcher matcher = this.matcher.pattern().matcher(this.input);
        Intrinsics.checkNotNullExpressionValue(matcher, "matcher.pattern().matcher(input)");
        return RegexUtils.findNext(matcher, end, this.input);
    }

    @Override
    public IntRange getScope() {
        return RegexUtils.getRange(getMatcher());
    }
}
