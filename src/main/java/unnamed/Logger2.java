package unnamed;

/**
 * Logging contract with two levels. Each level also accepts a throwable.
 */
public interface Logger2 {
    void debug(String msg);
    void debug(String msg, Throwable t);
    void error(String msg);
    void error(String msg, Throwable t);
}
