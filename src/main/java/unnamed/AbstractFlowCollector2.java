package unnamed;

/**
 * Abstract base that leaves collect to subclasses and adds no behavior of its own.
 */
public abstract class AbstractFlowCollector2 implements Handler2 {
    @Override
    public abstract Object collect(Request2 request, Continuation continuation);
}
