/*
 * Abstract base with a final resolve method that takes a path string.
 */
package unnamed;

public abstract class PathResolver {

    public final String resolve(String path) {
        throw null;
    }
}
