package unnamed;

public class IndexedActionListener implements Command{

    public final FloatSink target;


    public final int index;

    /**
     * onAction ignores its argument and always passes the fixed index.
     */
    public IndexedActionListener(FloatSink target, int index) {
        this.target = target;
        this.index = index;
    }

    @Override
    public void onAction(Composition t) {
        this.target.accept(this.index);
    }
}
