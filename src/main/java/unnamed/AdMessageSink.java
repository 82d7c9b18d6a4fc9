package unnamed;

/**
 * Takes the ad messages TroopMessageHandler routes: handle for code 1, the listener for code 2.
 */
public abstract class AdMessageSink {
    public Listener listener;

    public abstract void handle(AdMessage message);

    public interface Listener {
        void onMessage(AdMessage message);
    }
}
