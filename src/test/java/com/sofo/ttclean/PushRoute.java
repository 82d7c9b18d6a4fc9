package com.sofo.ttclean;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Opens a feature as a push does: the launcher started with extra_index, through consent, to the
 * page its router starts. And waits for work the pages hand to other threads.
 */
public final class PushRoute {

    private PushRoute() {
    }

    public static Activity open(AppDriver driver, int index) throws ClassNotFoundException {
        // pages started before (a result page) are not where this route leads
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            continue;
        }
        Intent intent = new Intent(Intent.ACTION_MAIN)
                .setComponent(new ComponentName(RuntimeEnvironment.getApplication(),
                        "com.valtaza.mobile.launcher.LauncherActivity"))
                .putExtra("extra_index", index);
        return driver.follow(driver.start(intent), 4, 6);
    }

    /** Runs the main looper, in real time too, until the condition holds (at most 20 s). */
    public static void settle(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
}
