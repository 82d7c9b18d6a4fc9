/*
 * Hybrid encryption of request parameters. encryptParams encrypts the UTF-8 bytes of the source
 * string with a new random 32-character AES key, Base64-encodes the ciphertext, then encrypts that
 * key with the lazily built RSA cipher. Callers go through the shared INSTANCE.
 */
package unnamed;

import com.valtaza.common.utils.SecurityUtils;

import java.security.SecureRandom;
import java.util.Random;

import android.util.Base64;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.text.StringsKt;

/**
 *RSA和AES混合加密
 */
public final class EncryptUtils {

    /**
     * Built from RsaKeyFactory.INSTANCE on the first getValue and reused by every later getRsa
     * call.
     */
    public static final Lazy<RsaCipher> lazyRsa = LazyKt.lazy(RsaKeyFactory.INSTANCE);

    public RsaCipher getRsa() {
        return (RsaCipher) lazyRsa.getValue();
    }

    public Pair<String, String> encryptParams( String paramsSourceString) {
        try {
            Logger.debug("源字符串:" + paramsSourceString, new Object[0]);

            byte[] src = StringsKt.encodeToByteArray(paramsSourceString);
            String aesKey = randomString(32);
            byte[] cSrc = SecurityUtils.encodeAESForByte(src, aesKey); // 加密
            String base64Result = Base64.encodeToString(cSrc, Base64.NO_WRAP);
            Logger.debug("AES加密&base64后结果:" + base64Result, new Object[0]);


            String rsaResult = getRsa().encrypt(aesKey);
            Logger.debug("RSA加密密钥后结果:" + rsaResult, new Object[0]);

            // The first value is the RSA-encrypted AES key, the second the single-line Base64
            // ciphertext.
            return new Pair<>(rsaResult, base64Result);
        } catch (Throwable t) {
            // Checked exceptions from the crypto calls escape unwrapped, although no throws clause
            // is declared.
            throw sneakyThrow(t);
        }
    }

    /**
     * A length below 1 gives an empty string; otherwise each character is drawn with SecureRandom
     * from the fixed alphabet.
     */
    public String randomString(int length) {
        if (length < 1) {
            return "";
        }
        Random randGen = new SecureRandom();

        StringBuffer buffer = new StringBuffer();

        char[] randBuffer = "zbxcnlkmtvjhruiogypfdawseqQYPASUODGWIFKLHZJTCERVNBXM4952138067".toCharArray();
        for (int i = 1; i <= length; i++) {
            buffer.append(randBuffer[randGen.nextInt(randBuffer.length)]);
        }
        return buffer.toString();
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }


    public static final EncryptUtils INSTANCE = new EncryptUtils();

}
