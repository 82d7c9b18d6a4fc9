/*
 * Holds one InnerGuider, created when the class loads, and hands it out through getInstance.
 */
package unnamed;

public abstract class DefaultInstanceHolder {
    public static final InnerGuider INSTANCE = new InnerGuider();

    public static InnerGuider getInstance() {
        return INSTANCE;
    }
}
