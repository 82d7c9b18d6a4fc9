package unnamed;

/**
 * Marks CachedToken's second constructor; it carries nothing.
 */
public class TokenAccessMarker {
}
