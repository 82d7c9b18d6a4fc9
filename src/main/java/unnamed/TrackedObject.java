package unnamed;

public class TrackedObject {
}
