package unnamed;

public abstract class AbstractCollector2 implements Request2 {
    /**
     * Takes one value and a continuation; subclasses decide the Object returned.
     */
    @Override
    public abstract Object emit(Object value, Continuation continuation);
}
