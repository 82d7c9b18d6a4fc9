package unnamed;

/**
 * Declares nothing of its own beyond what DxCollection provides.
 */
public interface ExtendedListener extends DxCollection { }
