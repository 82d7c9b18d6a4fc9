package unnamed;

public class CallbackForwarder implements Command {

    public final FloatSink dataSource;

    public CallbackForwarder(FloatSink FloatSink) {
        this.dataSource = FloatSink;
    }

    /**
     * The composition argument is ignored; every action just starts dataSource.
     */
    @Override
    public void onAction(Composition s) {
        this.dataSource.start();
    }
}
