/*
 * Holds one shared DefaultFactory, built at class load with a null argument.
 */
package unnamed;

public abstract class FactoryHolder {
    public static DefaultFactory factory = new DefaultFactory(null);

    public static DefaultFactory getFactory() {
        return factory;
    }
}
