package unnamed;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/**
 * Rejects every host once PinningTrustManager's check reports a trust failure. Otherwise it defers to the
 * platform's default verifier.
 */
public final class SslHostnameVerifier implements HostnameVerifier
{
    @Override
    public boolean verify(final String s, final SSLSession sslSession) {
        return !PinningTrustManager.checkRandomEquation() && HttpsURLConnection.getDefaultHostnameVerifier().verify(s, sslSession);
    }
}
