/*
 * Manages one shared, single-thread scheduled purge executor and a concurrent registry of
 * ScheduledThreadPoolExecutors. Loading the class reads two settings through
 * SystemPropertyFunction and then starts the purge executor. When purging is enabled, that
 * executor runs PurgeTask every purgePeriodSeconds seconds. newPurgeScheduler creates executors
 * and records them in executorRegistry.
 */
package unnamed;

import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.exceptions.Exceptions;
import io.reactivex.rxjava3.internal.schedulers.RxThreadFactory;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

public abstract class SchedulerPurger {
    public static final AtomicReference<ScheduledExecutorService> purgeService;
    public static final Map<ScheduledThreadPoolExecutor, Object> executorRegistry;
    public static final boolean purgeEnabled;
    public static final int purgePeriodSeconds;

    static {
        AtomicReference<ScheduledExecutorService> atomicReference = new AtomicReference<>();
        purgeService = atomicReference;
        executorRegistry = new ConcurrentHashMap<>();
        SystemPropertyFunction systemPropertyFunction = new SystemPropertyFunction();
        // Purging defaults to on, both when the property is missing and when reading it fails.
        boolean readBoolProperty = readBoolProperty(true, "rx3.purge-enabled", true, true, systemPropertyFunction);
        purgeEnabled = readBoolProperty;
        // The period is read only when purging is enabled; otherwise it is 1. A missing or
        // unparsable value also gives 1 second.
        int readIntProperty = readIntProperty(readBoolProperty, "rx3.purge-period-seconds", 1, 1, systemPropertyFunction);
        purgePeriodSeconds = readIntProperty;
        SchedulerPurger.purge();
    }

    public static void purge() {
        SchedulerPurger.startPurgeThread(purgeEnabled);
    }

    /**
     * Starts the purge executor without a lock. If a service is already installed, the method
     * returns. Otherwise it creates one and installs it with compareAndSet, so concurrent callers
     * install at most one; a caller that loses the race loops once more and then sees the winner's
     * service.
     */
    public static void startPurgeThread(boolean enableValue) {
        if (!enableValue)
            return;
        AtomicReference<ScheduledExecutorService> atomicReference = SchedulerPurger.purgeService;
        while (true) {
            ScheduledExecutorService scheduledExecutorService = atomicReference.get();
            if (scheduledExecutorService != null) {
                return;
            }
            ScheduledExecutorService scheduledExecutorService2 = Executors.newScheduledThreadPool(1, new RxThreadFactory("RxSchedulerPurge"));
            if (atomicReference.compareAndSet(scheduledExecutorService, scheduledExecutorService2)) {
                PurgeTask purgeTask = new PurgeTask();
                int n2 = purgePeriodSeconds;
                // The first run waits one full period, for example 1 second, and then repeats
                // every period.
                scheduledExecutorService2.scheduleAtFixedRate(purgeTask, n2, n2, TimeUnit.SECONDS);
                return;
            }
            // Another thread installed the purge service first.
            scheduledExecutorService2.shutdownNow();
        }
    }

    /**
     * With enableValue false the property is not read and defaultValue2 is returned; otherwise a
     * null value gives defaultValue.
     */
    public static int readIntProperty(boolean enableValue, String propertyName, int defaultValue, int defaultValue2, Function<String, String> propertyGetter) {
        if (enableValue) {
            try {
                String propertyValue = (String)propertyGetter.apply(propertyName);
                if (propertyValue == null) {
                    return defaultValue;
                }
                // A value that Integer.parseInt rejects throws NumberFormatException, which is
                // caught below and turned into defaultValue.
                return Integer.parseInt(propertyValue);
            }
            catch (Throwable throwable) {
                // throwIfFatal rethrows fatal JVM errors; any other failure falls back to the
                // default.
                Exceptions.throwIfFatal(throwable);
                return defaultValue;
            }
        }
        return defaultValue2;
    }

    public static boolean readBoolProperty(boolean enableValue, String propertyName, boolean defaultValue, boolean defaultValue2, Function<String, String> propertyGetter) {
        if (enableValue) {
            try {
                String propertyValue = (String)propertyGetter.apply(propertyName);
                if (propertyValue == null) {
                    return defaultValue;
                }
                // Only the exact string "true" yields true; "TRUE" or "yes" yield false, not the
                // default.
                return "true".equals(propertyValue);
            }
            catch (Throwable throwable) {
                Exceptions.throwIfFatal(throwable);
                return defaultValue;
            }
        }
        return defaultValue2;
    }

    public static ScheduledExecutorService newPurgeScheduler(ThreadFactory threadFactory) {
        ScheduledExecutorService scheduledExecutorService = Executors.newScheduledThreadPool(1, threadFactory);
        // The new executor is registered only when purging is enabled.
        SchedulerPurger.registerExecutor(purgeEnabled, scheduledExecutorService);
        return scheduledExecutorService;
    }

    public static void registerExecutor(boolean flags, ScheduledExecutorService executor) {
        // Only ScheduledThreadPoolExecutor instances are recorded, and the executor is stored as
        // both key and value.
        if (flags && executor instanceof ScheduledThreadPoolExecutor) {
            ScheduledThreadPoolExecutor scheduledThreadPoolExecutor = (ScheduledThreadPoolExecutor)executor;
            executorRegistry.put(scheduledThreadPoolExecutor, executor);
        }
    }
}
