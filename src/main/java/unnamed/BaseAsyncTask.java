/*
 * Callable base class with a public params array. The constructor that takes a tag ignores it.
 */
package unnamed;

import java.util.concurrent.Callable;

public abstract class BaseAsyncTask<Params, Result> implements Callable<Result> {

    public Params[] params;

    public BaseAsyncTask() {
    }

    public BaseAsyncTask(TaskAccessTag tag) {
        this();
    }
}
