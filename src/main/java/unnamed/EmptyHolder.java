package unnamed;

public final class EmptyHolder {
    public EmptyHolder() {
    }

    public EmptyHolder(ConstructorMarker marker) {
        this();
    }
}
