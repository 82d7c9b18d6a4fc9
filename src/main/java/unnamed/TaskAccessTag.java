package unnamed;

public final class TaskAccessTag {
}
