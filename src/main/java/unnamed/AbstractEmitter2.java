package unnamed;

/**
 * Request2 base; subclasses implement emit with a continuation.
 */
public abstract class AbstractEmitter2 implements Request2 {
    @Override
    public abstract Object emit(Object value, Continuation continuation);
}
