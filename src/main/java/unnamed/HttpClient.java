package unnamed;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Plain HTTP POST of a byte body, answering the reply's bytes.
 */
public class HttpClient {
    public final Context context;
    public final Map<String, String> headers = new LinkedHashMap<>();

    public HttpClient(Context context) {
        this.context = context;
    }

    /**
     * With replace false, a header already set keeps its value.
     */
    public void addHeader(String name, String value, boolean replace) {
        if (replace || !headers.containsKey(name)) {
            headers.put(name, value);
        }
    }

    /**
     * The reply body for a 2xx status, else null; timedOut[0] is set when the connect or read
     * took longer than timeout milliseconds.
     */
    public byte[] post(String url, byte[] body, int timeout, boolean[] timedOut) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(timeout);
            conn.setReadTimeout(timeout);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            for (Map.Entry<String, String> header : headers.entrySet()) {
                conn.setRequestProperty(header.getKey(), header.getValue());
            }
            OutputStream out = conn.getOutputStream();
            out.write(body == null ? new byte[0] : body);
            out.close();
            if (conn.getResponseCode() / 100 != 2) {
                return null;
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int count;
            while ((count = in.read(buf)) != -1) {
                bytes.write(buf, 0, count);
            }
            in.close();
            return bytes.toByteArray();
        } catch (SocketTimeoutException e) {
            timedOut[0] = true;
            return null;
        } catch (Exception e) {
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
