package unnamed;

/**
 * Logging contract with two levels. Each level also accepts a throwable.
 */
public interface Logger2 {
    void info(String msg);
    void info(String msg, Throwable t);
    void error(String msg);
    void error(String msg, Throwable t);
}
