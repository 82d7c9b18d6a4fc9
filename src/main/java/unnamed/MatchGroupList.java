/*
 * Read-only list view over the capture groups of the match held by RegexMatchResult. Index 0 is
 * the whole match and indices 1 to groupCount are the groups, so size is groupCount plus 1. get
 * builds a MatchGroup from the group's text and range. It returns null for a group that took no
 * part in the match, which shows as a negative range start. Iteration maps each index through
 * MatchIterator2.
 */
package unnamed;

import java.util.Iterator;
import java.util.AbstractList;
import kotlin.collections.CollectionsKt;
import kotlin.sequences.SequencesKt;
import kotlin.text.MatchGroup;
import kotlin.ranges.IntRange;
import kotlin.jvm.internal.Intrinsics;

public final class MatchGroupList extends AbstractList<MatchGroup> implements ExtendedListener {
    public final RegexMatchResult matcher;

    public MatchGroupList(RegexMatchResult matcher) {
        this.matcher = matcher;
    }

    public boolean containsMatch(MatchGroup matchGroup) {
        return super.contains((Object) matchGroup);
    }

    @Override
    public int size() {
        return RegexMatchResult.matchOf(this.matcher).groupCount() + 1;
    }

    @Override
    public final boolean contains(Object obj) {
        // Null passes this check, so contains(null) still reaches the list search and matches any
        // index whose get returns null.
        if (obj != null ? obj instanceof MatchGroup : true) {
            return containsMatch((MatchGroup) obj);
        }
        return false;
    }

    public MatchGroup get(int index) {
        MatchGroup matchGroup;
        IntRange range = RegexUtils.getGroupRange(RegexMatchResult.matchOf(this.matcher), index);
        if (range.getStart().intValue() >= 0) {
            String group = RegexMatchResult.matchOf(this.matcher).group(index);
            Intrinsics.checkNotNullExpressionValue(group, "matchResult.group(index)");
            matchGroup = new MatchGroup(group, range);
        } else {
            matchGroup = null;
        }
        return matchGroup;
    }

    @Override
    public boolean isEmpty() {
        // Always false, because the whole-match entry at index 0 is always counted.
        return false;
    }

    @Override
    public Iterator<MatchGroup> iterator() {
        return SequencesKt.map(CollectionsKt.asSequence(CollectionsKt.getIndices(this)), new MatchIterator2(this)).iterator();
    }
}
