package unnamed;

/**
 * Abstract base that leaves emit to subclasses and adds no behavior of its own.
 */
public abstract class AbstractFlowEmitter implements Request2 {
    @Override
    public abstract Object emit(Object value, Continuation continuation);
}
