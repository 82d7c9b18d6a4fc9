package unnamed;

public abstract class AbstractEmitter implements FlowCollector {
    @Override
    public abstract Object emit(Object value, Continuation cont);
}
