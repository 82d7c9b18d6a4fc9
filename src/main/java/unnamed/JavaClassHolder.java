/*
 * Readable type that also exposes the Java Class object it describes.
 */
package unnamed;

public interface JavaClassHolder extends ReadableBase {
  Class<?> getJClass();

}
