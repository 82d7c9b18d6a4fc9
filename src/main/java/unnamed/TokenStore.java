package unnamed;

/**
 * What a CachedToken is made with; it reads nothing from it.
 */
public class TokenStore {
}
