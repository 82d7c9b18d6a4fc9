package unnamed;

import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * Pings a host (name or "name:port", port 80 when none) count times by timing a TCP connect.
 * pingRate is the running average in ms; the listener gets the final average.
 */
public class MultiPingThread extends Thread {
    private final String host;
    private final int count;
    private volatile double pingRate;
    private volatile boolean finished;
    private ProgressListener2 listener;

    public MultiPingThread(String host, int count) {
        this.host = host;
        this.count = count;
    }

    public void setListener(ProgressListener2 listener) {
        this.listener = listener;
    }

    public double getPingRate() {
        return pingRate;
    }

    public boolean isFinished() {
        return finished;
    }

    @Override
    public void run() {
        String name = host;
        int port = 80;
        int colon = host.lastIndexOf(':');
        if (colon > 0) {
            name = host.substring(0, colon);
            port = Integer.parseInt(host.substring(colon + 1));
        }
        double total = 0;
        int done = 0;
        for (int i = 0; i < count; i++) {
            long start = System.nanoTime();
            try (Socket socket = new Socket()) {
                socket.connect(new InetSocketAddress(name, port), 3000);
                total += (System.nanoTime() - start) / 1e6;
                done++;
                pingRate = total / done;
            } catch (Exception e) {
                Logger.error(e, "ping " + host + " failed");
            }
        }
        if (done == 0) {
            pingRate = Double.NaN;
        }
        finished = true;
        if (listener != null) {
            listener.onProgress(pingRate);
        }
    }
}
