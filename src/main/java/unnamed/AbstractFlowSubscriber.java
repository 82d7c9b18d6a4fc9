package unnamed;

/**
 * Handler2 base class. Subclasses supply collect.
 */
public abstract class AbstractFlowSubscriber implements Handler2 {
    @Override
    public abstract Object collect(Request2 request2, Continuation continuation);
}
