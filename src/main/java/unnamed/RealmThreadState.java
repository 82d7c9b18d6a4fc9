/*
 * Holds Realm session state: one ThreadLocal for the current RealmInstance and one for a nesting
 * depth, plus a reference count. The static helpers take the state object as a parameter. refCount
 * is a plain field, so unlike the two ThreadLocals it is shared by every thread that uses the same
 * state object.
 */
package unnamed;

public class RealmThreadState {
    public final ThreadLocal<RealmInstance> realmSession = new ThreadLocal<>();
    public final ThreadLocal<Integer> depthSession = new ThreadLocal<>();
    public int refCount = 0;

    public RealmThreadState() {
    }

    public static ThreadLocal<RealmInstance> getRealmSession(RealmThreadState state) {
        return state.realmSession;
    }

    public static ThreadLocal<Integer> getDepthSession(RealmThreadState state) {
        return state.depthSession;
    }

    public static int getRefCount(RealmThreadState state) {
        return state.refCount;
    }

    // returns the count as it was before the increment
    public static int incrementRefCount(RealmThreadState state) {
        return state.refCount++;
    }

    // returns the count as it was before the decrement
    public static int decrementRefCount(RealmThreadState state) {
        return state.refCount--;
    }

    /**
     * Delegates to the no-argument constructor; the marker argument is not read.
     */
    public RealmThreadState(ThreadStateMarker marker) {
        this();
    }
}
