package unnamed;

/**
 * Applies a float value to a target.
 */
public class ValueCommand implements Command {
    public final FloatSink target;
    public final float value;

    /**
     * The value is fixed here. Every onAction applies the same float and ignores composition.
     */
    public ValueCommand(FloatSink target, float value) {
        this.target = target;
        this.value = value;
    }

    @Override
    public void onAction(Composition composition) {
        target.setValue(value);
    }
}
