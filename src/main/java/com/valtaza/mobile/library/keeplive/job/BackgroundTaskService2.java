package com.valtaza.mobile.library.keeplive.job;

import android.app.job.JobParameters;
import android.app.job.JobService;

import com.valtaza.mobile.library.client.keeplive.ForgroundServiceHelper;
import com.valtaza.mobile.library.clntv.keeplive.ext.KpCpService;

import unnamed.Logger;

/**
 * Job 2 of JobScheduleHelper ("pull live"), run while the phone charges and idles: starts
 * KpCpService again if the system stopped it.
 */
public class BackgroundTaskService2 extends JobService {

    @Override
    public boolean onStartJob(JobParameters params) {
        Logger.debug("BackgroundTaskService2 onStartJob " + params.getJobId());
        ForgroundServiceHelper.startForGroundSerivceSafe(this, KpCpService.class);
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }
}
