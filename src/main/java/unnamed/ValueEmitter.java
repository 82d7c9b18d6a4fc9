package unnamed;

/**
 * Leaves the Request2 emit contract entirely to subclasses.
 */
public abstract class ValueEmitter implements Request2 {
    @Override
    public abstract Object emit(Object value, Continuation completion);
}
