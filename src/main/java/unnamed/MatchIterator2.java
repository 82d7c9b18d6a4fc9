package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.text.MatchGroup;

/**
 * Maps a group index to that group of the MatchGroupList, for its iterator.
 */
public final class MatchIterator2 implements Function1<Integer, MatchGroup> {
    public final MatchGroupList groups;

    public MatchIterator2(MatchGroupList groups) {
        this.groups = groups;
    }

    @Override
    public MatchGroup invoke(Integer index) {
        return groups.get(index);
    }
}
