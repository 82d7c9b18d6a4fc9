package unnamed;

public abstract class AbstractCollector implements Request2 {
    /**
     * Subclasses emit a value with a continuation, and their return value goes to the caller.
     */
    @Override
    public abstract Object emit(Object value, ContinuationRef continuation);
}
