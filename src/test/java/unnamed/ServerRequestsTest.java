package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.valtaza.mobile.library.base.BaseApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.List;

import server.AppServer;

/** The app's own requests reach its server: device pre-login, then the start report. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class ServerRequestsTest {

    private AppServer server;

    @Before
    public void startServer() throws Exception {
        server = AppServer.start(0);
        System.setProperty("ttclean.server.url", server.getUrl());
    }

    @After
    public void stopServer() {
        System.clearProperty("ttclean.server.url");
        server.stop();
    }

    private List<AppServer.Recorded> await(String path) throws InterruptedException {
        return await(path, 1);
    }

    private List<AppServer.Recorded> await(String path, int count) throws InterruptedException {
        for (int i = 0; i < 100 && server.getRequests(path).size() < count; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        return server.getRequests(path);
    }

    @Test
    public void preLoginGetsTheDeviceIdThenStartsAreReported() throws Exception {
        assertEquals(0, DeviceInfoStore.INSTANCE.getSid());
        boolean[] done = {false};
        assertTrue(DeviceInfoStore.INSTANCE.tryPreLogin(() -> done[0] = true));
        assertFalse(await("user/plogin").isEmpty());
        for (int i = 0; i < 100 && !done[0]; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        assertTrue(done[0]);
        assertNotEquals(0, DeviceInfoStore.INSTANCE.getSid());

        int before = server.getRequests("data/start").size();
        HeartbeatReporter.reportStart(4, 1);
        List<AppServer.Recorded> starts = await("data/start", before + 1);
        assertEquals(before + 1, starts.size());
        AppServer.Recorded start = starts.get(before);
        assertEquals(4, start.json().get("mode").getAsInt());
        assertEquals(1, start.json().get("bg").getAsInt());
    }

    @Test
    public void noStartReportBeforeTheDeviceHasAnId() throws Exception {
        HeartbeatReporter.reportStart(1, 0);
        Thread.sleep(300);
        assertTrue(server.getRequests("data/start").isEmpty());
    }
}
