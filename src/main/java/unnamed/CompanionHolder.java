/*
 * Exposes one shared Companion instance through a static field.
 */
package unnamed;

public abstract class CompanionHolder {
   public static final Companion Companion = new Companion(null);
}
