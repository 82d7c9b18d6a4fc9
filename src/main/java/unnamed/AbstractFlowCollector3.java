package unnamed;

/**
 * Request2 base class. Subclasses supply emit.
 */
public abstract class AbstractFlowCollector3 implements Request2 {
    @Override
    public abstract Object emit(Object obj, Continuation continuation);
}
