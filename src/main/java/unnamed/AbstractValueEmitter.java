package unnamed;

public abstract class AbstractValueEmitter implements FlowCollector {
    /**
     * Subclasses supply emit, and this class adds no state.
     */
    @Override
    public abstract Object emit(Object T, Continuation $completion);
}
