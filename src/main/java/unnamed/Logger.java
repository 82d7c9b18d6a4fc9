/*
 * Static logging facade: the level methods pass through LogTree.log on the single rootTree, which
 * formats arguments, appends stack traces and hands the result to the tree's abstract write. Extra
 * trees are planted into the trees list, and the volatile forest array is rebuilt as a snapshot
 * under that list's lock. tag sets a one-shot, per-thread tag on each planted tree, and a tree's
 * log consumes its own tag on its next call. The static level methods write only through rootTree.
 */
package unnamed;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

public abstract class Logger {
    public static final LogTree[] EMPTY_TREES = new LogTree[0];
    public static final LogTree rootTree = new LogcatTree();
    public static final List<LogTree> trees = new ArrayList();
    /**
     * Replaced as a whole on plant and uproot, so tag can iterate it without taking the trees
     * lock.
     */
    public static volatile LogTree[] forest = EMPTY_TREES;

    public static void verbose(String message, Object... args) {
        rootTree.verbose(message, args);
    }

    public static void debug(String message, Object... args) {
        rootTree.debug(message, args);
    }

    public static void info(String message, Object... args) {
        // Routes to LogTree.warn, which logs at priority 4; Logger.warn below goes through wtf at
        // priority 5.
        rootTree.warn(message, args);
    }

    public static void warn(String message, Object... args) {
        rootTree.wtf(message, args);
    }

    public static void error(String message, Object... args) {
        rootTree.error(message, args);
    }

    public static void debug(Throwable t, String message, Object... args) {
        rootTree.debug(t, message, args);
    }

    public static void error(Throwable t, String message, Object... args) {
        rootTree.error(t, message, args);
    }

    public static void error(Throwable t) {
        rootTree.error(t);
    }

    /**
     * Sets the tag for the current thread only on each planted tree, then returns rootTree;
     * rootTree itself is never in forest because plant rejects it.
     */
    public static LogTree tag(String str) {
        for (LogTree tree : forest) {
            tree.explicitTag.set(str);
        }
        return rootTree;
    }

    public static void plant(LogTree tree) {
        if (tree != null) {
            // Rejects rootTree so it cannot appear in forest; a null tree is rejected with
            // NullPointerException.
            if (tree != rootTree) {
                synchronized (trees) {
                    trees.add(tree);
                    // Rebuilding the array under the lock means readers of forest see a complete
                    // list; the same tree can be planted twice and then appears twice.
                    LogTree[] snapshot = new LogTree[trees.size()];
                    forest = (LogTree[]) trees.toArray(snapshot);
                }
            } else {
                throw new IllegalArgumentException("Cannot plant Timber into itself.");
            }
        } else {
            throw new NullPointerException("tree == null");
        }
    }

    public static void uproot() {
        synchronized (trees) {
            trees.clear();
            forest = EMPTY_TREES;
        }
    }

    public static abstract class LogTree {
        /**
         * Thread-local, so a tag set on one thread applies only to the next log call on that same
         * thread.
         */
        public final ThreadLocal<String> explicitTag = new ThreadLocal<>();

        @Deprecated
        public boolean isLoggable(int priority) {
            return true;
        }

        public abstract void write(int priority, String tag, String message, Throwable t);

        public void verbose(String message, Object... args) {
            log(2, null, message, args);
        }

        public void debug(String message, Object... args) {
            log(3, null, message, args);
        }

        public void warn(String message, Object... args) {
            log(4, null, message, args);
        }

        public void wtf(String message, Object... args) {
            log(5, null, message, args);
        }

        public void error(String message, Object... args) {
            log(6, null, message, args);
        }

        public void error(Throwable t, String message, Object... args) {
            log(6, t, message, args);
        }

        public void error(Throwable t) {
            log(6, t, null, new Object[0]);
        }

        public void debug(Throwable t, String message, Object... args) {
            log(3, t, message, args);
        }

        public void debug(Throwable t) {
            log(3, t, null, new Object[0]);
        }

        public String consumeTag() {
            String tag = this.explicitTag.get();
            if (tag != null) {
                // Removing the tag makes it apply to one log call only; later calls get null until
                // a tag is set again.
                this.explicitTag.remove();
            }
            return tag;
        }

        public boolean isLoggable(String tag, int priority) {
            return isLoggable(priority);
        }

        public final void log(int priority, Throwable t, String message, Object... args) {
            String tag = consumeTag();
            if (isLoggable(tag, priority)) {
                // Empty and null messages are treated alike. With no throwable either, nothing is
                // written; with one, the message becomes its stack trace. Example: error(t) passes
                // message null, so write receives only the trace.
                if (message != null && message.length() == 0) {
                    message = null;
                }
                if (message == null) {
                    if (t == null) {
                        return;
                    } else {
                        message = stackTraceToString(t);
                    }
                } else {
                    // Formats only when arguments exist, so a message containing a literal % and
                    // no args is passed through unformatted.
                    if (args != null && args.length > 0) {
                        message = formatMessage(message, args);
                    }
                    if (t != null) {
                        message = message + "\n" + stackTraceToString(t);
                    }
                }
                write(priority, tag, message, t);
            }
        }

        /**
         * Uses String.format; a pattern that does not match the arguments throws
         * IllegalFormatException to the caller.
         */
        public String formatMessage(String message, Object[] args) {
            return String.format(message, args);
        }

        public final String stackTraceToString(Throwable t) {
            StringWriter sw = new StringWriter(256);
            PrintWriter pw = new PrintWriter(sw, false);
            t.printStackTrace(pw);
            pw.flush();
            return sw.toString();
        }
    }
}
