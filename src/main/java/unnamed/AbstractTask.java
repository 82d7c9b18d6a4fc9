/*
 * Abstract Runnable base with no members; subclasses provide run().
 */
package unnamed;

public abstract class AbstractTask implements Runnable {
}
