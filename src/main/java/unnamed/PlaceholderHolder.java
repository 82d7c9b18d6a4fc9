package unnamed;

public final class PlaceholderHolder {
    public PlaceholderHolder() {
    }

    /**
     * The marker is unused; this only forwards to the no-argument constructor.
     */
    public PlaceholderHolder(ConstructorMarker marker) {
        this();
    }
}
