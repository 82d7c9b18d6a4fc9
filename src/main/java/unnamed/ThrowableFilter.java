package unnamed;

/**
 * A throwable predicate that is also an ErrorConsumer. matches decides whether a given throwable
 * applies.
 */
public interface ThrowableFilter extends ErrorConsumer{
   boolean matches(Throwable result);
}
