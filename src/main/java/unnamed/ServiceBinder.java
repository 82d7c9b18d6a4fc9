/*
 * Obtains the remote clear service by name and caches it in service once found. If it is absent,
 * getService starts a binding thread, then polls for the service in rounds. cancel lets another
 * thread end the waiting early.
 */
package unnamed;

import android.content.Context;
import android.os.IBinder;
import android.os.SystemClock;

/**
 * 清理绑定远程服务
 */
public class ServiceBinder {

    /**
     * Static and never reset here, so the binding thread starts at most once while the class is
     * loaded.
     */
    public static boolean started;

    public final BindHelper helper = new BindHelper();

    public ClearService service;

    /**
     * A null service is ignored, and any exception from the call is swallowed.
     */
    public static void requestSafely(ClearService clearService, String str) {
        if (clearService != null) {
            try {
                clearService.request(str);
            } catch (Exception e) {
            }
        }
    }


    public static void releaseSafely(ClearService clearService, String str) {
        if (clearService != null) {
            try {
                clearService.release(str);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Checked after binding starts and after each 100 ms sleep.
     */
    public boolean stopped;

    public void cancel() {
        this.stopped = true;
    }

    public ClearService getService(Context context) {
        if (this.service != null) {
            return this.service;
        }
        if (this.helper == null) {
            return null;
        }
        if (!this.helper.isAvailable()) {
            return null;
        }
        // Up to three rounds, each waiting at most 5000 ms, so a missing service can block the
        // caller for about 15 s.
        int attempt = 1;
        while (true) {
            IBinder binder = ServiceLocator.getService("rt_server_clear_service");
            if (binder != null) {
                this.service = ClearServiceStub.asInterface(binder);
            }
            if (this.service == null) {
                startBinding(context, this.helper);
                if (this.stopped) {
                    break;
                }
                int waited = 0;
                // poll every 100 ms for up to 5 s
                while (true) {
                    SystemClock.sleep(100L);
                    waited += 100;
                    if (this.stopped) {
                        break;
                    }
                    IBinder retryBinder = ServiceLocator.getService("rt_server_clear_service");
                    if (retryBinder != null) {
                        this.service = ClearServiceStub.asInterface(retryBinder);
                    }
                    if (this.service != null || waited >= 5000) {
                        break;
                    }
                }
            }
            if (this.service != null) {
                break;
            }
            int nextAttempt = attempt + 1;
            // attempt is compared before it is advanced, so rounds run for attempt 1, 2 and 3.
            if (attempt >= 3) {
                break;
            }
            attempt = nextAttempt;
        }
        return this.service;
    }

    public static synchronized void startBinding(Context context, BindHelper bindHelper) {
        if (!started) {
            started = true;
            new Thread(new BindRunnable(bindHelper, context)).start();
        }
    }



}
