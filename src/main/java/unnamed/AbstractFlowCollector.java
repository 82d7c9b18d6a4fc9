package unnamed;

public abstract class AbstractFlowCollector implements Flow {
    @Override
    public abstract Object collect(FlowCollector collector, Continuation cont);
}
