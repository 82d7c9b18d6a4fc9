/*
 * Token holder with an expiry; both constructors ignore their arguments and set nothing.
 */
package unnamed;

public class CachedToken {
    public String token;
    public long expiry;

    public CachedToken(TokenStore store, TokenAccessMarker marker) {
        this(store);
    }

    public CachedToken(TokenStore store) {
    }
}
