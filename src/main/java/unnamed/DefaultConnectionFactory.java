/*
 * Opens connections by calling URL.openConnection and casting the result to HttpURLConnection, so
 * a non-HTTP URL fails with a ClassCastException.
 */
package unnamed;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Default factory class for creating connections.
 */
public class DefaultConnectionFactory implements ConnectionFactory {
    @Override
    public HttpURLConnection open(URL url) throws IOException {
        return (HttpURLConnection) url.openConnection();
    }
}
