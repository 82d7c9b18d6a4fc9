package unnamed;

import java.util.Collection;

/**
 * A Collection of MatchGroup that is also MatchResultLike.
 */
public interface GroupCollection extends Collection<MatchGroup>, MatchResultLike {
}
