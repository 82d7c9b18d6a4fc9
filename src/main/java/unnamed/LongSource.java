package unnamed;

/**
 * Base for sources of Long values; subclasses provide collect.
 */
public abstract class LongSource implements Handler2<Long> {
    @Override
    public abstract Object collect(Request2 collector, Continuation continuation);
}
