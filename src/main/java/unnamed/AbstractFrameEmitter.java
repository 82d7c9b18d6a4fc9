package unnamed;

public abstract class AbstractFrameEmitter implements FlowCollector {
    @Override
    public abstract Object emit(Object T, Continuation $completion);
}
