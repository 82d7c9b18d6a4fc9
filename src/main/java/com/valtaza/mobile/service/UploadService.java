package com.valtaza.mobile.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.google.gson.Gson;
import com.valtaza.mobile.library.net.result.BaseResult;

import java.io.File;
import java.util.HashMap;

import okhttp3.Response;
import okio.BufferedSource;
import okio.Okio;
import unnamed.Logger;
import unnamed.StatsInfoProvider;

/**
 * Started by LauncherActivity's upload alarm: sends each CSV file of the file log (files/l,
 * written by CsvLogHandler2) to the log server, deletes the ones the server took, then stops.
 */
public class UploadService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        new Thread(() -> {
            uploadLogs(new File(getFilesDir(), "l"));
            stopSelf(startId);
        }, "UploadService").start();
        return START_NOT_STICKY;
    }

    public static void uploadLogs(File logDir) {
        File[] files = logDir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (!file.isFile() || !file.getName().endsWith(".csv")) {
                continue;
            }
            try (BufferedSource source = Okio.buffer(Okio.source(file))) {
                HashMap<String, Object> params = new HashMap<>();
                params.put("fname", file.getName());
                params.put("log", source.readUtf8());
                Response response = StatsInfoProvider.getInstance().request("data/log", params).execute();
                BaseResult result = new Gson().fromJson(response.body().string(), BaseResult.class);
                if (response.isSuccessful() && result != null && result.getCode() == 0) {
                    file.delete();
                }
                response.close();
            } catch (Exception e) {
                Logger.error(e, "upload log failed: " + file.getName());
            }
        }
    }
}
