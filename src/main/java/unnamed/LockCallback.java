package unnamed;

public interface LockCallback {
}
