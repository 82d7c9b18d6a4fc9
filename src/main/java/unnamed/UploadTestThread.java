package unnamed;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Random;

/**
 * Upload test: posts random bytes to the host's upload URL for up to 8 seconds. instantSpeed is
 * the speed so far and result the final one, both in Mbps.
 */
public class UploadTestThread extends Thread {
    private final String url;
    private volatile double instantSpeed;
    private volatile double result;
    private volatile boolean finished;
    private PingFinishListener listener;

    public UploadTestThread(String url) {
        this.url = url;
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
        byte[] chunk = new byte[64 * 1024];
        new Random().nextBytes(chunk);
        long start = System.nanoTime();
        long bytes = 0;
        try {
            for (int i = 0; i < 16 && System.nanoTime() - start < 8_000_000_000L; i++) {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setConnectTimeout(5000);
                connection.setReadTimeout(5000);
                connection.setDoOutput(true);
                connection.setRequestMethod("POST");
                connection.setFixedLengthStreamingMode(chunk.length * 4);
                try (OutputStream out = connection.getOutputStream()) {
                    for (int j = 0; j < 4; j++) {
                        out.write(chunk);
                        bytes += chunk.length;
                        instantSpeed = SinglePingThread.mbps(bytes, System.nanoTime() - start);
                    }
                }
                try (InputStream in = connection.getInputStream()) {
                    while (in.read(chunk, 0, 1) != -1) {
                        // the host's short answer
                    }
                } finally {
                    connection.disconnect();
                }
            }
        } catch (Exception e) {
            Logger.error(e, "upload test failed");
        }
        result = SinglePingThread.mbps(bytes, System.nanoTime() - start);
        finished = true;
        if (listener != null) {
            listener.onFinish();
        }
    }
}
