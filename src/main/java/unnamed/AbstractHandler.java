package unnamed;

/**
 * Leaves handle abstract, so each subclass supplies its own behavior.
 */
public abstract class AbstractHandler implements Handler2 {
    @Override
    public abstract Object handle(Request2 request, Continuation continuation);
}
