package unnamed;

/**
 * The type of RxFunctions' shared boolean instance; nothing calls it.
 */
public interface ActionConsumer<T> {
}
