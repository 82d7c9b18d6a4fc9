package unnamed;

public abstract class IntegerFlow implements Flow<Integer> {
    @Override
    public abstract Object collect(FlowCollector collector, Continuation cont);
}
