package unnamed;

/**
 * Looks up a shared string for ServiceLocator: ShareDataHelper passes the key, its default, the
 * offline flag and the name of the shared space.
 */
public interface StringTransformer {
    String transform(String key, String defValue, boolean offLine, String space);
}
