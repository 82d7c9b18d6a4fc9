package unnamed;

public abstract class DispatchingFlow implements Handler2 {
    public BiInvoker scheduler;

    @Override
    public abstract Object dispatch(Request2 handler, Continuation cont);

}
