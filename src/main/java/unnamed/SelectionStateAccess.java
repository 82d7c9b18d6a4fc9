package unnamed;

public final class SelectionStateAccess {
}
