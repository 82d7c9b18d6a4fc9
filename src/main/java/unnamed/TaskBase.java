package unnamed;

public abstract class TaskBase {
}
