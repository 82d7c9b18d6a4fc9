package unnamed;

/**
 * A command that pushes the value fixed at construction into target. The composition is not read.
 */
public class FloatValueCallback implements Command {

    public final FloatSink target;
    public final float value;

    public FloatValueCallback(FloatSink target, float value) {
        this.target = target;
        this.value = value;
    }

    @Override
    public void onAction(Composition composition) {
        target.setValue(value);
    }
}
