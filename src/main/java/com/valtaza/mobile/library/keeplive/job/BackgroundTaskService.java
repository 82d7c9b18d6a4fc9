package com.valtaza.mobile.library.keeplive.job;

import android.app.job.JobParameters;
import android.app.job.JobService;

import com.valtaza.mobile.library.client.keeplive.ForgroundServiceHelper;
import com.valtaza.mobile.library.clntv.keeplive.ext.KpCpService;

import unnamed.JobScheduleHelper;
import unnamed.Logger;
import unnamed.SyncHelper;

/**
 * Job 1 of JobScheduleHelper: starts KpCpService again if the system stopped it, refreshes the
 * account sync, and schedules itself anew (the job runs once, 30 to 60 s after scheduling).
 */
public class BackgroundTaskService extends JobService {

    @Override
    public boolean onStartJob(JobParameters params) {
        Logger.debug("BackgroundTaskService onStartJob " + params.getJobId());
        ForgroundServiceHelper.startForGroundSerivceSafe(this, KpCpService.class);
        SyncHelper.startSyncInBackground();
        JobScheduleHelper.scheduleJobService(this, params.getJobId(), 1000 * 60 * 20);
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }
}
