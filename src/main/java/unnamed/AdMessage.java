package unnamed;

/**
 * The message TroopMessageHandler hands on; it reads nothing from it.
 */
public class AdMessage {
}
