package unnamed;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.spec.X509EncodedKeySpec;

import kotlin.jvm.functions.Function0;

/**
 * Builds the RsaCipher from the server's public key (X.509, Base64), which the tree does not hold:
 * it comes from the setting "ttclean.rsa.key", and without it encrypting fails.
 */
public final class RsaKeyFactory implements Function0<RsaCipher> {
    public static final RsaKeyFactory INSTANCE = new RsaKeyFactory();

    @Override
    public RsaCipher invoke() {
        String key = System.getProperty("ttclean.rsa.key");
        if (key == null) {
            throw new IllegalStateException("no server public key set (ttclean.rsa.key)");
        }
        try {
            return new RsaCipher(KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.decode(key, Base64.DEFAULT))));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
