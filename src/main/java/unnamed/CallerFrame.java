/*
 * Describes one frame in a chain of callers, linking to the next caller and exposing that frame's
 * stack trace element.
 */
package unnamed;

public interface CallerFrame {
    public CallerFrame getCallerFrame();

    public StackTraceElement getStackTraceElement();
}
