package unnamed;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Download test: fetches the host's test images from its directory URL for up to 8 seconds.
 * instantSpeed is the speed so far and result the final one, both in Mbps.
 */
public class SinglePingThread extends Thread {
    private static final int[] SIZES = {350, 500, 750, 1000, 1500, 2000};
    private final String baseUrl;
    private volatile double instantSpeed;
    private volatile double result;
    private volatile boolean finished;
    private PingFinishListener listener;

    public SinglePingThread(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public void setListener(PingFinishListener listener) {
        this.listener = listener;
    }

    public double getInstantSpeed() {
        return instantSpeed;
    }

    public double getResult() {
        return result;
    }

    public boolean isFinished() {
        return finished;
    }

    @Override
    public void run() {
        long start = System.nanoTime();
        long bytes = 0;
        byte[] buf = new byte[16384];
        try {
            for (int size : SIZES) {
                HttpURLConnection connection = (HttpURLConnection) new URL(baseUrl + "random" + size + "x" + size + ".jpg").openConnection();
                connection.setConnectTimeout(5000);
                connection.setReadTimeout(5000);
                try (InputStream in = connection.getInputStream()) {
                    int count;
                    while ((count = in.read(buf)) != -1) {
                        bytes += count;
                        instantSpeed = mbps(bytes, System.nanoTime() - start);
                    }
                } finally {
                    connection.disconnect();
                }
                if (System.nanoTime() - start > 8_000_000_000L) {
                    break;
                }
            }
        } catch (Exception e) {
            Logger.error(e, "download test failed");
        }
        result = mbps(bytes, System.nanoTime() - start);
        finished = true;
        if (listener != null) {
            listener.onFinish();
        }
    }

    static double mbps(long bytes, long nanos) {
        return nanos <= 0 ? 0 : bytes * 8 / 1e6 / (nanos / 1e9);
    }
}
