package unnamed;

public abstract class AbstractFlow implements Handler2 {
    /**
     * Subclasses implement collect; the Object result follows the continuation style.
     */
    @Override
    public abstract Object collect(Request2 collector, Continuation continuation);
}
