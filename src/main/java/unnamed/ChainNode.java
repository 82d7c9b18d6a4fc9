package unnamed;

import kotlin.ranges.IntRange;

/**
 * One regex match that leads on to the next match in the same input (null when there is none).
 */
public interface ChainNode {
    ChainNode next();

    IntRange getScope();
}
