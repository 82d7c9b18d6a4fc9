package unnamed;

/**
 * Implemented by exceptions that can create a copy of themselves.
 */
public interface CopyableThrowable<T extends Throwable & CopyableThrowable<T>> {

    /** Creates a copy of the exception. */
    T createCopy();
}
