/*
 * Turns on two background job services and schedules jobs that run them through the platform
 * JobScheduler. scheduleBackgroundJobs is the main path: it enables both service components
 * through enableJobServices, then schedules job 1 for the first service. schedulePullLiveJob
 * separately schedules job 2 for the second service. The static flag makes component enabling
 * happen at most once per process after a success. Every step returns or logs failure rather than
 * throwing, and nothing happens below API 21.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.valtaza.mobile.library.base.BaseApplication;
import com.valtaza.mobile.library.keeplive.job.BackgroundTaskService;
import com.valtaza.mobile.library.keeplive.job.BackgroundTaskService2;

public abstract class JobScheduleHelper {
    /**
     * Set only after both components were enabled without error. A failed attempt leaves it false,
     * so the next call tries again.
     */
    public static boolean jobSchedulerReady;

    /**
     * Enables the background job service components.
     */
    public static synchronized boolean enableJobServices(Context context) {
        if (jobSchedulerReady) {
            return jobSchedulerReady;
        }

        // A null context or a pre-API-21 device returns false without touching the flag.
        if (context != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                PackageManager packageManager = context.getPackageManager();
                // DONT_KILL_APP changes the component state without the system stopping the
                // running app.
                packageManager.setComponentEnabledSetting(new ComponentName(context.getPackageName(), BackgroundTaskService.class.getName()), PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
                packageManager.setComponentEnabledSetting(new ComponentName(context.getPackageName(), BackgroundTaskService2.class.getName()), PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
                jobSchedulerReady = true;
            } catch (Throwable e) {
                Logger.error(e);
            }

            Logger.debug("initJobScheduler:" + jobSchedulerReady, new Object[0]);
            return jobSchedulerReady;
        } else {
            return false;
        }
    }

    public static void scheduleBackgroundJobs() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }

        Context context = BaseApplication.getAppContext();
        Logger.debug("schedule config,ret:" + true, new Object[0]);

        // Scheduling is tried only after the service components are enabled, since a job cannot
        // target a disabled service.
        if (enableJobServices(context)) {
            if (!scheduleJobService(context, 1, 1000 * 60 * 20)) {
                Logger.info("scheduleJobService fail");
            }else {
                Logger.info("scheduleJobService success");
            }
        } else {
            Logger.info("initJobScheduler fail");
        }

    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @SuppressLint("MissingPermission")
    public static final boolean scheduleJobService(Context context, int jobId, long interval) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return false;
        }

        // A null scheduler is reported as failure.
        JobScheduler scheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        if (scheduler == null) {
            return false;
        }

        // The job is persisted, so scheduling it needs the boot-completed permission. The platform
        // replaces any pending job with the same id, so repeated calls keep a single job 1.
        android.app.job.JobInfo.Builder builder = new android.app.job.JobInfo.Builder(jobId, new ComponentName(context.getPackageName(), BackgroundTaskService.class.getName()));
        // The job runs no sooner than 30 seconds after scheduling and is forced to run by 60
        // seconds, with no network requirement.
        builder.setMinimumLatency(30000L);
        builder.setOverrideDeadline(1000 * 60);
        builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_NONE);
        builder.setPersisted(true);

        // JobScheduler.schedule returns RESULT_SUCCESS (1) or RESULT_FAILURE (0). An exception
        // leaves the value at 0, so the method reports false.
        int schedule = 0;
        try {
            schedule = scheduler.schedule(builder.build());
        } catch (Exception e) {
            Logger.error(e);
        }

        Logger.debug("schedulePullLive schedule:" + schedule, new Object[0]);
        return schedule > 0;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @SuppressLint("MissingPermission")
    public static final boolean schedulePullLiveJob() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return false;
        }

        Context context = BaseApplication.getAppContext();
        JobScheduler scheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        if (scheduler == null) {
            return false;
        }
        // Id 2 differs from the other job's id, so this job does not replace job 1. It runs only
        // while the device is charging and idle, and it is persisted across reboots.
        android.app.job.JobInfo.Builder builder = new android.app.job.JobInfo.Builder(2, new ComponentName(context.getPackageName(), BackgroundTaskService2.class.getName()));
        builder.setRequiresCharging(true);
        builder.setRequiresDeviceIdle(true);
        builder.setPersisted(true);

        int schedule = 0;
        try {
            schedule = scheduler.schedule(builder.build());
        } catch (Exception e) {
            Logger.error(e);
        }

        Logger.debug("scheduleBackgroudTask schedule:" + schedule, new Object[0]);
        return schedule > 0;
    }
}
