package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Loads this phone's position and the list of speed-test hosts from the speed-test directory,
 * whose base URL is the system property "ttclean.speedtest.url". mapKey holds each host's test
 * URL by index; mapValue holds latitude, longitude, name, country, country code, sponsor and
 * host (with port) in that order.
 */
public class SpeedTestHostsLoader extends Thread {
    private static final Pattern ATTR = Pattern.compile("(\\w+)=\"([^\"]*)\"");
    private static final String[] SITE_KEYS = {"lat", "lon", "name", "country", "cc", "sponsor", "host"};

    private final HashMap<Integer, String> mapKey = new HashMap<>();
    private final HashMap<Integer, List<String>> mapValue = new HashMap<>();
    private double selfLatitude;
    private double selfLongitude;
    private HostsListener listener;

    public void setListener(HostsListener listener) {
        this.listener = listener;
    }

    public HashMap<Integer, String> getMapKey() {
        return mapKey;
    }

    public HashMap<Integer, List<String>> getMapValue() {
        return mapValue;
    }

    public double getSelfLatitude() {
        return selfLatitude;
    }

    public double getSelfLongitude() {
        return selfLongitude;
    }

    @Override
    public void run() {
        String base = System.getProperty("ttclean.speedtest.url", "https://www.speedtest.net/");
        try {
            Matcher client = Pattern.compile("<client\\s[^>]*>").matcher(fetch(base + "speedtest-config.php"));
            if (client.find()) {
                HashMap<String, String> attrs = attrs(client.group());
                selfLatitude = Double.parseDouble(attrs.get("lat"));
                selfLongitude = Double.parseDouble(attrs.get("lon"));
            }
            Matcher server = Pattern.compile("<server\\s[^>]*>").matcher(fetch(base + "speedtest-servers-static.php"));
            int index = 0;
            while (server.find()) {
                HashMap<String, String> attrs = attrs(server.group());
                List<String> site = new ArrayList<>();
                for (String key : SITE_KEYS) {
                    site.add(attrs.get(key));
                }
                mapKey.put(index, attrs.get("url"));
                mapValue.put(index, site);
                index++;
            }
        } catch (Exception e) {
            Logger.error(e, "speed test hosts not loaded");
            if (listener != null) {
                listener.onError();
            }
            return;
        }
        if (listener != null) {
            listener.onSuccess();
        }
    }

    private static HashMap<String, String> attrs(String element) {
        HashMap<String, String> attrs = new HashMap<>();
        Matcher matcher = ATTR.matcher(element);
        while (matcher.find()) {
            attrs.put(matcher.group(1), matcher.group(2));
        }
        return attrs;
    }

    private static String fetch(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int count;
            while ((count = in.read(buf)) != -1) {
                out.write(buf, 0, count);
            }
            return out.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }
}
