package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

/**
 * Stands in for the speed-test directory (speedtest-config.php: this phone's position;
 * speedtest-servers-static.php: the host list) and for the test hosts it lists, all on one HTTPS
 * port of 127.0.0.1 (the app upgrades host URLs to https). Host i answers under /s{i}/: its
 * directory gives random{N}x{N}.jpg images of N*N real bytes, upload.php takes posted bytes.
 * Start it, call {@link #trust()} so this JVM trusts its self-signed certificate, and point the
 * app at it with the system property "ttclean.speedtest.url" set to {@link #getUrl()}.
 */
public final class SpeedTestServer {
    private static final Pattern IMAGE = Pattern.compile("s(\\d+)/random(\\d+)x(\\d+)\\.jpg");

    private final HttpsServer https;
    private final SSLContext context;
    private final StringBuilder sites = new StringBuilder();
    private final List<String> requests = new CopyOnWriteArrayList<>();
    private double latitude;
    private double longitude;
    private int siteCount;

    private SpeedTestServer(int port) throws Exception {
        File dir = Files.createTempDirectory("speedtest").toFile();
        File store = new File(dir, "host.p12");
        Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
                "-keystore", store.getPath(), "-storetype", "PKCS12", "-storepass", "changeit", "-keypass", "changeit",
                "-alias", "host", "-keyalg", "RSA", "-keysize", "2048", "-dname", "CN=127.0.0.1",
                "-ext", "san=ip:127.0.0.1", "-validity", "2").redirectErrorStream(true)
                .redirectOutput(new File(dir, "keytool.log")).start();
        if (keytool.waitFor() != 0) {
            throw new IOException("keytool failed");
        }
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(store)) {
            keyStore.load(in, "changeit".toCharArray());
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, "changeit".toCharArray());
        TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trust.init(keyStore);
        context = SSLContext.getInstance("TLS");
        context.init(keys.getKeyManagers(), trust.getTrustManagers(), null);
        https = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(context));
        https.createContext("/", this::handle);
    }

    public static SpeedTestServer start(int port) throws Exception {
        SpeedTestServer server = new SpeedTestServer(port);
        server.https.start();
        return server;
    }

    public void stop() {
        https.stop(0);
    }

    /**
     * Makes this JVM's HTTPS connections trust this server's certificate.
     */
    public void trust() {
        SSLContext.setDefault(context);
        HttpsURLConnection.setDefaultSSLSocketFactory(context.getSocketFactory());
    }

    public String getUrl() {
        return "https://127.0.0.1:" + https.getAddress().getPort() + "/";
    }

    /**
     * The phone's position as the directory reports it.
     */
    public void setPosition(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    /**
     * Lists one more test host at the given position; returns its number i (paths /s{i}/).
     */
    public int addSite(String name, double latitude, double longitude) {
        int i = ++siteCount;
        String host = "127.0.0.1:" + https.getAddress().getPort();
        sites.append(String.format(Locale.US, "<server url=\"http://%s/s%d/upload.php\" lat=\"%f\" lon=\"%f\" "
                + "name=\"%s\" country=\"Local\" cc=\"LO\" sponsor=\"stand-in\" id=\"%d\" host=\"%s\" />\n",
                host, i, latitude, longitude, name, i, host));
        return i;
    }

    /**
     * The paths requested so far, without the leading slash, in order.
     */
    public List<String> getRequests() {
        return requests;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
        requests.add(path);
        InputStream in = exchange.getRequestBody();
        byte[] buf = new byte[65536];
        while (in.read(buf) != -1) {
            // uploaded bytes are counted by the client; drained here
        }
        Matcher image = IMAGE.matcher(path);
        byte[] body;
        if (path.equals("speedtest-config.php")) {
            body = String.format(Locale.US, "<settings><client ip=\"127.0.0.1\" lat=\"%f\" lon=\"%f\" /></settings>",
                    latitude, longitude).getBytes(StandardCharsets.UTF_8);
        } else if (path.equals("speedtest-servers-static.php")) {
            body = ("<settings><servers>\n" + sites + "</servers></settings>").getBytes(StandardCharsets.UTF_8);
        } else if (path.matches("s\\d+/upload\\.php")) {
            body = "size=ok".getBytes(StandardCharsets.UTF_8);
        } else if (image.matches()) {
            body = new byte[Integer.parseInt(image.group(2)) * Integer.parseInt(image.group(3))];
            new java.util.Random().nextBytes(body);
        } else {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        exchange.sendResponseHeaders(200, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }
}
