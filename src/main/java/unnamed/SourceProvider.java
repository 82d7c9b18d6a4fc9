package unnamed;

/**
 * Holds no state; a single shared object is exposed as instance.
 */
public final class SourceProvider implements TypeKey<ReactiveSource> {
  public static final SourceProvider instance = new SourceProvider();
}
