package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.valtaza.mobile.library.base.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** A page's ad slot with no ad to be had ends in the page's own no-ad path, once. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class AdLayerTest {

    @Test
    public void splashSlotWithoutAnAdTellsThePageToGoOn() throws Exception {
        List<String> answers = new ArrayList<>();
        AdManager.getInstance().loadAd("1010", 102, new ADListener() {
            @Override
            public void onADFallOut(AdFlyweight adFlyweight) {
                answers.add("ad");
            }

            @Override
            public void onADFailed() {
                answers.add("no ad");
            }
        });
        for (int i = 0; i < 40 && answers.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(25);
        }
        assertEquals(List.of("no ad"), answers);
        assertFalse(AdManager.getInstance().canShowAd("1010", 0, 0, 0));
    }
}
