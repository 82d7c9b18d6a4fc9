package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.lifecycle.LifecycleOwner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The splash page's launch flow: when the page may go on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HandlerOwnerTest {

    private final List<String> events = new ArrayList<>();

    private final AnimCallback callback = new AnimCallback() {
        @Override
        public void onAnimUpdate(float alpha, float translationY) {
        }

        @Override
        public void onAnimRepeat(AnimViewData animViewData) {
        }

        @Override
        public void onProgress(int progress) {
            events.add("progress " + progress);
        }

        @Override
        public void onLaunchStayMax() {
            events.add("stay");
        }
    };

    private int stays() {
        int n = 0;
        for (String e : events) {
            if (e.equals("stay")) {
                n++;
            }
        }
        return n;
    }

    private void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void goesOnOnceTheAdAnsweredAndTheMinimumStayPassed() {
        HandlerOwner flow = new HandlerOwner((LifecycleOwner) null, callback);
        flow.setProgressMode(false);
        flow.onSplashDone();
        idle(1900);
        assertEquals(0, stays());
        idle(200);
        assertEquals(1, stays());
        idle(5000);
        assertEquals("the page is told once", 1, stays());
    }

    @Test
    public void goesOnAtTheMaximumStayWhenTheAdNeverAnswers() {
        HandlerOwner flow = new HandlerOwner((LifecycleOwner) null, callback);
        flow.setProgressMode(false);
        idle(4900);
        assertEquals(0, stays());
        idle(200);
        assertEquals(1, stays());
    }

    @Test
    public void progressModeWaitsForFullProgress() {
        HandlerOwner flow = new HandlerOwner((LifecycleOwner) null, callback);
        flow.setProgressMode(true);
        flow.onSplashDone();
        idle(1000);
        assertEquals(0, stays());
        idle(1500);
        assertEquals(1, stays());
        assertEquals("progress " + flow.getMaxProgress(), events.get(events.indexOf("stay") - 1));
    }

    @Test
    public void startEndsTheFlow() {
        HandlerOwner flow = new HandlerOwner((LifecycleOwner) null, callback);
        flow.setProgressMode(false);
        flow.start();
        idle(6000);
        assertEquals(0, stays());
    }
}
