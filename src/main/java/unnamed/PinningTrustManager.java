/*
 * Adds certificate pinning on top of normal chain validation: a delegate trust manager built from
 * a given KeyStore validates the chain first, and then the MD5 of at least one certificate's
 * signature bytes must match a pinned hash. pinCertificates installs this manager on an
 * HttpsURLConnection through a fresh TLS SSLContext, together with the default hostname verifier,
 * and wraps any setup failure in IllegalStateException. Client checks and accepted issuers go
 * straight to the delegate.
 */
package unnamed;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Arrays;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class PinningTrustManager implements X509TrustManager {
    public byte[][] pinnedHashes = null;
    public X509TrustManager delegate = null;

    public PinningTrustManager(KeyStore certStore, byte[][] hashes)
            throws NoSuchAlgorithmException, KeyStoreException {
        pinnedHashes = hashes;
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());

        // The delegate trusts only anchors in certStore; a null store would select the platform
        // defaults.
        factory.init(certStore);

        TrustManager[] trustManagers = factory.getTrustManagers();

        if (trustManagers.length == 0) {
            throw new NoSuchAlgorithmException("no trust manager found");
        }

        // Only the first manager is used, and the cast throws ClassCastException if it is not an
        // X509TrustManager.
        delegate = (X509TrustManager) trustManagers[0];
    }

    public static void pinCertificates(final HttpsURLConnection conn,
                                       final KeyStore pinStore, final byte[][] hashes) {
        try {
            // Resets any custom verifier on this connection so host names are still checked after
            // pinning is added.
            conn.setHostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier());
            SSLContext ctx = SSLContext.getInstance("TLS");
            TrustManager[] tm = {new PinningTrustManager(pinStore, hashes)};
            // Null key managers mean no client certificate is offered.
            ctx.init(null, tm, new SecureRandom());
            SSLSocketFactory ssf = ctx.getSocketFactory();
            conn.setSSLSocketFactory(ssf);
        } catch (Throwable t) {
            throw new IllegalStateException("certificate pinning setup failed", t);
        }
    }

    public static boolean checkRandomEquation() {
        return randomEquationHolds();
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType)
            throws CertificateException {
        delegate.checkClientTrusted(chain, authType);
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType)
            throws CertificateException {
        // The delegate runs first, so an invalid chain is rejected before any hash check, and a
        // matching hash cannot rescue it.
        delegate.checkServerTrusted(chain, authType);
        if (chain != null && chain.length > 0) {
            for (X509Certificate cert : chain) {
                // Hashes the certificate's signature bytes, not its public key or encoded form, so
                // each pinned entry must be the 16-byte MD5 of those bytes.
                byte[] hash = md5(cert.getSignature());
                // pinnedHashes must not be null; one match for any certificate anywhere in the
                // chain accepts it.
                for (byte[] element : pinnedHashes) {
                    if (Arrays.equals(hash, element)) {
                        return;
                    }
                }
            }
        }
        // Reached for a null or empty chain or when no hash matched.
        throw new CertificateException();
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return delegate.getAcceptedIssuers();
    }

    public static byte[] md5(byte[] input) {
        // If MD5 is unavailable the result is null, and Arrays.equals(null, pin) is false for
        // every non-null pin, so every chain is rejected.
        MessageDigest md = null;
        try {
            md = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e1) {
            e1.printStackTrace();
        }
        if (md != null) {
            md.update(input);
            return md.digest();
        } else {
            return null;
        }
    }

    public static boolean randomEquationHolds() {
        long a = (Math.abs(System.currentTimeMillis()) % 31) + 1;
        long b = (Math.abs(Math.round(Math.random())) % 37) + 1;
        long c = ((a + b) / 2) + 1;

        double d = (a % 2) + 3;

        double pow1 = Math.pow(a, d);
        double pow2 = Math.pow(b, d);

        return (pow1 + pow2) == Math.pow(c, d);
    }
}
