/*
 * Forwards string lookups to the static translator, which must be assigned before resolveString is
 * first called.
 */
package unnamed;

public abstract class ServiceLocator {

    public static StringTransformer translator;

    public static String resolveString(String name, String defType, boolean offLine, String defaultValue) {
        return translator.transform(name, defType, offLine, defaultValue);
    }

}
