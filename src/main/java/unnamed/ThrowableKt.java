package unnamed;

public abstract class ThrowableKt {
    public static final void addSuppressed(Throwable throwable, Throwable exception) {
        NullChecks.checkParameterNotNull(throwable, "$this$addSuppressed");
        NullChecks.checkParameterNotNull(exception, "exception");
        if (throwable != exception) {
            PlatformSupport.implementation.addSuppressed(throwable, exception);
        }
    }
}
