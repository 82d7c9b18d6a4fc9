package unnamed;

import kotlin.text.MatchGroupCollection;

/**
 * Declares nothing of its own beyond what MatchGroupCollection provides.
 */
public interface ExtendedListener extends MatchGroupCollection { }
