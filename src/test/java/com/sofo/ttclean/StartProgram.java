package com.sofo.ttclean;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import static org.robolectric.Shadows.shadowOf;

import server.AppServer;

/**
 * The start command (see README): runs the app from its launcher activity, or from the activity
 * named by -Dstart.activity with the extras of -Dstart.extras ("key=value,key=int:5,key=long:5"), follows the
 * activities it reaches, prints each with the texts on its screen, and writes the last screen to
 * target/screen.png. It runs against the app's stand-in server (stubs/server/AppServer), started
 * before the application and pointed at by "ttclean.server.url", and prints the paths it was asked.
 * The phone it runs on has 4 GB of memory, 1.5 GB of it available.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartProgram {

    private static AppServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppServer.start(0);
        System.setProperty("ttclean.server.url", server.getUrl());
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty("ttclean.server.url");
        server.stop();
    }

    @Test
    public void start() throws Exception {
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        memory.totalMem = 4L * 1024 * 1024 * 1024;
        memory.availMem = 1536L * 1024 * 1024;
        ActivityManager manager = (ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(manager).setMemoryInfo(memory);
        String name = System.getProperty("start.activity", "com.valtaza.mobile.launcher.LauncherActivity");
        Intent intent = new Intent(Intent.ACTION_MAIN)
                .setComponent(new ComponentName(RuntimeEnvironment.getApplication(), name));
        String extras = System.getProperty("start.extras", "");
        for (String pair : extras.split(",")) {
            if (pair.contains("=")) {
                String key = pair.substring(0, pair.indexOf('='));
                String value = pair.substring(pair.indexOf('=') + 1);
                if (value.startsWith("int:")) {
                    intent.putExtra(key, Integer.parseInt(value.substring(4)));
                } else if (value.startsWith("long:")) {
                    intent.putExtra(key, Long.parseLong(value.substring(5)));
                } else {
                    intent.putExtra(key, value);
                }
            }
        }
        AppDriver driver = new AppDriver();
        Activity last = driver.follow(driver.start(intent), 6, 6);
        for (Activity a : driver.reached) {
            System.out.println("== " + a.getClass().getName());
            for (String text : AppDriver.texts(a)) {
                System.out.println("   " + text.replace('\n', ' '));
            }
        }
        File png = new File(System.getProperty("start.png", "target/screen.png"));
        AppDriver.screenshot(last, png);
        System.out.println("screen: " + png.getAbsolutePath());
        System.out.println("== server requests");
        for (AppServer.Recorded request : server.getRequests()) {
            System.out.println("   " + request.method + " " + request.path);
        }
    }
}
