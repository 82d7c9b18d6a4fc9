package unnamed;

public class KeyedNotifier implements Command {

    public final FloatSink target;
    public final String key;

    public KeyedNotifier(FloatSink target, String key) {
        this.target = target;
        this.key = key;
    }

    @Override
    public void onAction(Composition composition) {
        target.setMarkerFrame(key);
    }
}
