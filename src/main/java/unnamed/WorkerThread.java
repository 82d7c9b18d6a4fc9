/*
 * Thread that prepares a Looper, stores a WorkerHandler built for itself in
 * AuthGuideManager.handler, then loops over messages until its looper quits.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.os.Looper;

public class WorkerThread extends Thread {
    public WorkerThread(String name) {
        super(name);
    }

    @SuppressLint({"HandlerLeak"})
    @Override
    public void run() {
        Looper.prepare();
        AuthGuideManager.handler = new WorkerHandler(this);
        Looper.loop();
    }
}
