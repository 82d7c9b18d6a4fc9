package unnamed;

public abstract class AbstractFlowTransform implements Flow {
    /**
     * It is not set here, so it must be assigned before transform uses it.
     */
    public TwoArgFunction delegate;

    @Override
    public abstract Object transform(FlowCollector collector, Continuation continuation);
}
