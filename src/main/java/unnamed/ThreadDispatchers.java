package unnamed;

public abstract class ThreadDispatchers {

    public static final RefCountedTask createMainDispatcher() {
        Thread currentThread = Thread.currentThread();
        return new ThreadWrapper(currentThread);
    }
}
