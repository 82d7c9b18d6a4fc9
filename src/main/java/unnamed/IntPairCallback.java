package unnamed;

/**
 * When run, this passes its two stored indices to the sink; the composition argument is not used.
 */
public class IntPairCallback implements Command {
    public final FloatSink callbackTarget;
    public final int firstIndex;
    public final int secondIndex;

    public IntPairCallback(FloatSink floatSink, int first, int second) {
        this.callbackTarget = floatSink;
        this.firstIndex = first;
        this.secondIndex = second;
    }

    @Override
    public void onAction(Composition composition) {
        callbackTarget.onPair(firstIndex, secondIndex);
    }
}
