package unnamed;

import kotlin.text.MatchGroupCollection;

/**
 * Declares nothing of its own beyond what DxCollection provides.
 */
public interface ExtendedListener extends MatchGroupCollection { }
