/*
 * Checks whether an SSLSocket is supported and creates an okhttp SocketAdapter for it.
 */
package unnamed;

import okhttp3.internal.platform.android.SocketAdapter;
import javax.net.ssl.SSLSocket;

public interface SocketAdapterFactory {
    public boolean isSupported(SSLSocket sslSocket);

    public SocketAdapter create(SSLSocket sslSocket);
}
