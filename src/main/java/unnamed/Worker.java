package unnamed;

public interface Worker {
    void execute();
}
