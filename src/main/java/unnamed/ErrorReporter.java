package unnamed;

/** Records a caught error that the code goes on after: it is logged with its stack trace. */
public abstract class ErrorReporter {
    public static void report(Throwable error) {
        Logger.error(error);
    }
}
