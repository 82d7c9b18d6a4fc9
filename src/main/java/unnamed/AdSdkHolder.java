/*
 * Global static slot of type bf, null until some caller assigns it.
 */
package unnamed;

public abstract class AdSdkHolder {
    public static com.bd.mobpack.internal.bf sdk;
}
