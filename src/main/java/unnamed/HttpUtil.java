/*
 * Posts a byte body and reports the outcome in HttpResult.chunkSize. It is 200 with bytes when a
 * response arrives and -10000 on timeout, or -10001 if the network is also unavailable then. It
 * stays 500 when post returns null without a timeout or throws.
 */
package unnamed;

import android.content.Context;

public abstract class HttpUtil {
    public static HttpResult postRequest(String url, Context context, byte[] body, int timeout) {
        HttpResult result = new HttpResult();
        result.chunkSize = 500;
        try {
            System.currentTimeMillis();
            // A zero or negative timeout becomes 15000 ms.
            if (timeout <= 0) {
                timeout = 15000;
            }
            // A one-element array lets post report a timeout alongside its return value.
            boolean[] timedOut = {false};
            HttpClient http = new HttpClient(context);
            http.addHeader("Accept-Encoding", "identity", true);
            byte[] response = http.post(url, body, timeout, timedOut);
            System.currentTimeMillis();
            if (response != null) {
                result.chunkSize = 200;
                result.bytes = response;
            } else if (timedOut[0]) {
                result.chunkSize = -10000;
                if (!FileUtils.isNetworkAvailable(context)) {
                    result.chunkSize = -10001;
                }
            }
        } catch (Exception e) {
        }
        return result;
    }
}
