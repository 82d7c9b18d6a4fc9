/*
 * Computes one MD5 digest and caches it in the static KEY for the rest of the process. The digest
 * comes from AppChannel.keySeed when that is set. Otherwise it comes from the ArrayOps prefix,
 * body and suffix strings for the context. getHash is synchronized and falls back to TMP_KEY when
 * no digest is produced.
 */
package unnamed;

import android.content.Context;

import java.security.MessageDigest;

public abstract class PackageUtil {
    /**
     * Once KEY is non-null, both methods return it unchanged, so a later change to keySeed or the
     * context has no effect.
     */
    public static byte[] KEY = null;
    public static final byte[] TMP_KEY = new byte[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};

    public static synchronized byte[] getHash(Context ctx) {
        if (KEY != null)
            return KEY;
        else if (AppChannel.keySeed != null) {
            KEY = md5(AppChannel.keySeed.getBytes());
            return KEY;
        } else {
            KEY = getPkgHash(ctx);

            if (KEY == null)
                KEY = TMP_KEY;

            return KEY;
        }
    }

    public static byte[] getPkgHash(Context context) {
        if (KEY != null) {
            return KEY;
        }

        // getBytes uses the platform default charset, which is UTF-8 on Android.
        String signature = ArrayOps.getKeyPrefix(context) + ArrayOps.getKeyBody(context) + ArrayOps.getKeySuffix(context);

        KEY = md5(signature.getBytes());
        return KEY;
    }

    public static byte[] md5(byte[] data) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(data);
            return md.digest();
        } catch (Exception e) {
            // Any failure returns null, and getHash then puts TMP_KEY in its place.
            return null;
        }
    }
}
