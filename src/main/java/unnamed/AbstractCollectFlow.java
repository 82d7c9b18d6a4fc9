package unnamed;

public abstract class AbstractCollectFlow implements Handler2 {
    /**
     * Same shape as AbstractFlow; subclasses implement collect.
     */
    @Override
    public abstract Object collect(Request2 request2, Continuation continuation);
}
