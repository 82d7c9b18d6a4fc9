package unnamed;

/**
 * Logger's root tree: each call goes on to every planted tree, which consumes the tag that
 * Logger.tag() set on it. Nothing is written while no tree is planted.
 */
public class LogcatTree extends Logger.LogTree {
    @Override
    public void verbose(String message, Object... args) {
        for (Logger.LogTree tree : Logger.forest) {
            tree.verbose(message, args);
        }
    }

    @Override
    public void debug(String message, Object... args) {
        for (Logger.LogTree tree : Logger.forest) {
            tree.debug(message, args);
        }
    }

    @Override
    public void warn(String message, Object... args) {
        for (Logger.LogTree tree : Logger.forest) {
            tree.warn(message, args);
        }
    }

    @Override
    public void wtf(String message, Object... args) {
        for (Logger.LogTree tree : Logger.forest) {
            tree.wtf(message, args);
        }
    }

    @Override
    public void error(String message, Object... args) {
        for (Logger.LogTree tree : Logger.forest) {
            tree.error(message, args);
        }
    }

    @Override
    public void error(Throwable t, String message, Object... args) {
        for (Logger.LogTree tree : Logger.forest) {
            tree.error(t, message, args);
        }
    }

    @Override
    public void error(Throwable t) {
        for (Logger.LogTree tree : Logger.forest) {
            tree.error(t);
        }
    }

    @Override
    public void debug(Throwable t, String message, Object... args) {
        for (Logger.LogTree tree : Logger.forest) {
            tree.debug(t, message, args);
        }
    }

    @Override
    public void debug(Throwable t) {
        for (Logger.LogTree tree : Logger.forest) {
            tree.debug(t);
        }
    }

    @Override
    public void write(int priority, String tag, String message, Throwable t) {
        for (Logger.LogTree tree : Logger.forest) {
            tree.write(priority, tag, message, t);
        }
    }
}
