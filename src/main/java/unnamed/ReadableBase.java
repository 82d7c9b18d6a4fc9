package unnamed;

/**
 * A declaration container: something that holds declarations, such as a class.
 */
public interface ReadableBase {
}
