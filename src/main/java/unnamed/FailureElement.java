package unnamed;

public final class FailureElement implements ContextElement2 {

    /**
     * Every instance uses this one key.
     */
    public static final ContextElementKey Companion = new ContextElementKey(null);

    /**
     * The failure carried in the context.
     */
    public final Throwable exception;
    public final TypeKey<?> key;

    public FailureElement(Throwable exception) {
        this.exception = exception;
        // All FailureElement instances share the Companion key, so a lookup by that key finds this
        // element.
        this.key = Companion;
    }

    @Override
    public <R> R fold(R initial, BiInvoker<? super R, ? super ContextElement2, ? extends R> operation) {
        // The context operations all delegate to the shared CoroutineContextUtils helpers.
        return CoroutineContextUtils.fold(this, initial, operation);
    }

    @Override
    public <E extends ContextElement2> E get(TypeKey<E> key) {
        return CoroutineContextUtils.get(this, key);
    }

    @Override
    public TypeKey<?> getKey() {
        return key;
    }

    @Override
    public ElementContext minusKey(TypeKey<?> key) {
        return CoroutineContextUtils.minusKey(this, key);
    }

    @Override
    public ElementContext plus(ElementContext context) {
        return CoroutineContextUtils.plus(this, context);
    }
}
