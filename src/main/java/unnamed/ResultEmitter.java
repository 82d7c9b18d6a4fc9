package unnamed;

/**
 * Leaves the Request2 emit contract entirely to subclasses.
 */
public abstract class ResultEmitter implements Request2 {
    @Override
    public abstract Object emit(Object keyVal, Continuation cont);
}
