/*
 * Tracks Glide requests for one owner and starts, pauses, restarts or clears them as a group.
 * Every request goes into a weakly keyed set. The isPaused flag decides whether new and restarted
 * requests begin at once or wait in pendingRequests. Each bulk operation iterates over a snapshot
 * of the set, so removing requests during the loop does not disturb the iteration.
 */
package unnamed;

import com.bumptech.glide.request.Request;
import com.bumptech.glide.util.Util;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

public class RequestTracker {
    /**
     * Weak keys let a request that nothing else references drop out without an explicit remove.
     */
    public final Set<Request> requests = Collections.newSetFromMap(new WeakHashMap<Request, Boolean>());

    /**
     * Strong list of requests held back while paused, which keeps them reachable even though the
     * set holds them only weakly.
     */
    public final List<Request> pendingRequests = new ArrayList();
    public boolean isPaused;

    public void runRequest(@NonNull Request request) {
        this.requests.add(request);
        if (!this.isPaused) {
            request.begin();
        } else {
            // A request queued while paused is cleared first, so it holds nothing until it is
            // begun again.
            request.clear();
            if (Log.isLoggable("RequestTracker", 2)) {
                Log.v("RequestTracker", "Paused, delaying request");
            }

            this.pendingRequests.add(request);
        }
    }

    /**
     * Returns true for null; otherwise it returns true only if the request was in either
     * collection, and only such requests are cleared.
     */
    public boolean removeRequest(@Nullable Request request) {
        if (request == null) {
            return true;
        } else {
            boolean isOwnedByUs = this.requests.remove(request);
            isOwnedByUs = this.pendingRequests.remove(request) || isOwnedByUs;
            if (isOwnedByUs) {
                request.clear();
            }

            return isOwnedByUs;
        }
    }

    /**
     * Pauses only running requests and keeps their state so they can continue; pauseAllRequests
     * instead clears every request that is running or already cleared.
     */
    public void pauseRequests() {
        this.isPaused = true;
        Iterator<Request> iterator = Util.getSnapshot(requests).iterator();

        while (true) {
            Request request;
            do {
                if (!iterator.hasNext()) {
                    return;
                }

                request = iterator.next();
            } while (!request.isRunning());

            request.pause();
            this.pendingRequests.add(request);
        }
    }

    public void pauseAllRequests() {
        this.isPaused = true;
        Iterator<Request> iterator = Util.getSnapshot(requests).iterator();

        while (true) {
            Request request;
            do {
                if (!iterator.hasNext()) {
                    return;
                }

                request = iterator.next();
            } while (!request.isRunning() && !request.isCleared());

            request.clear();
            this.pendingRequests.add(request);
        }
    }

    /**
     * Skips cleared and complete requests; every other one is cleared and begun again, or queued
     * while paused.
     */
    public void restartRequests() {
        Iterator<Request> iterator = Util.getSnapshot(requests).iterator();

        while (true) {
            Request request;
            do {
                do {
                    if (!iterator.hasNext()) {
                        return;
                    }

                    request = iterator.next();
                } while (request.isCleared());
            } while (request.isComplete());

            request.clear();
            if (!this.isPaused) {
                request.begin();
            } else {
                this.pendingRequests.add(request);
            }
        }
    }

    public void clearRequests() {
        Iterator iterator = Util.getSnapshot(requests).iterator();

        while (iterator.hasNext()) {
            Request request = (Request) iterator.next();
            this.removeRequest(request);
        }

        this.pendingRequests.clear();
    }

    /**
     * Begins every request that is neither complete nor running, then empties the pending list,
     * since its entries are still in the set and were covered by the loop.
     */
    public void resumeRequests() {
        this.isPaused = false;
        Iterator<Request> iterator = Util.getSnapshot(requests).iterator();

        while (true) {
            Request request;
            do {
                do {
                    if (!iterator.hasNext()) {
                        this.pendingRequests.clear();
                        return;
                    }

                    request = iterator.next();
                } while (request.isComplete());
            } while (request.isRunning());

            request.begin();
        }
    }

    @Override
    public String toString() {
        return super.toString() + "{numRequests=" + this.requests.size() + ", isPaused=" + this.isPaused + "}";
    }
}
