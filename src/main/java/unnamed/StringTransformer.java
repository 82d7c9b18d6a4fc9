package unnamed;

/**
 * Looks up a shared string by name for ServiceLocator.
 */
public interface StringTransformer {
    String transform(String name, String defType, boolean offLine, String defaultValue);
}
