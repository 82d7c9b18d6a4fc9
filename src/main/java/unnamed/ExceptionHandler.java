package unnamed;

/**
 * List node that also serves as a Throwable-to-Unit callback; subclasses supply handleError.
 */
public abstract class ExceptionHandler extends LinkedNode2 implements Caster<Throwable, Unit> {
   public abstract void handleError(Throwable cause);
}
