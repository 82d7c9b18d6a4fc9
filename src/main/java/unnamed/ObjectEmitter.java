package unnamed;

/**
 * Untyped Handler2 base; subclasses provide collect.
 */
public abstract class ObjectEmitter implements Handler2 {
    @Override
    public abstract Object collect(Request2 collector, Continuation continuation);
}
