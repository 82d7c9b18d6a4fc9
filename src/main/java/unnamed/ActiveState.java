package unnamed;

public final class ActiveState implements State {
    /**
     * Shared singleton; with no equals override, compare by identity.
     */
    public static final ActiveState INSTANCE = new ActiveState();

    @Override
    public String toString() {
        return "Active";
    }
}
