package unnamed;

public class EventForwarder implements Command {
    public final FloatSink controller;

    public EventForwarder(FloatSink controller) {
        this.controller = controller;
    }

    /**
     * The item is ignored; each action only flushes the controller.
     */
    @Override // unnamed.Command
    public void onAction(Composition item) {
        this.controller.flush();
    }
}
