package unnamed;

/**
 * Holds the page that a hint animation reports to; FloatAnimListener reads it through inner.
 */
public class AnimController {
    public final AnimHost inner;

    public AnimController(AnimHost inner) {
        this.inner = inner;
    }
}
