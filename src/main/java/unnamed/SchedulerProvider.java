package unnamed;

public abstract class SchedulerProvider {
    public static final Scheduler backgroundScheduler;
    public static final Scheduler cachedScheduler;

    static {
        // Runs once, when the class is first loaded. Both fields are set here and never
        // reassigned.
        RxJavaPlugins.e(new SingleSchedulerTask());

        backgroundScheduler = RxJavaPlugins.b(new BackgroundSchedulerTask());

        cachedScheduler = RxJavaPlugins.c(new CachedSchedulerTask());
        TrampolineScheduler.b();
        RxJavaPlugins.d(new NewThreadSchedulerTask());
    }

    public static Scheduler getBackgroundScheduler() {
        return RxJavaPlugins.a(backgroundScheduler);
    }

    public static Scheduler getCachedScheduler() {
        return RxJavaPlugins.b(cachedScheduler);
    }
}
