/*
 * Stateless class with one shared instance held in INSTANCE.
 */
package unnamed;

public final class EmptyInstance {
    public static final EmptyInstance INSTANCE = new EmptyInstance();
}
