package com.valtaza.common.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Digest and cipher helpers.
 */
public final class SecurityUtils {

    /**
     * Stands in for the decoder of the app's encrypted config assets (ACG, OPCG, auth_reminder.cfg),
     * which is not rebuilt: it decodes nothing and returns null, so the callers' fallbacks run.
     */
    public static String decodeAES(String content, String key) {
        return null;
    }

    /**
     * AES (ECB, PKCS5 padding) with the key's UTF-8 bytes; a 32-character key gives AES-256.
     */
    public static byte[] encodeAESForByte(byte[] src, String key) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
        return cipher.doFinal(src);
    }

    public static final class MD5 {

        /**
         * Lower-case hex MD5 of the string's UTF-8 bytes.
         */
        public static String digest2HEX(String src) {
            try {
                byte[] digest = MessageDigest.getInstance("MD5").digest(src.getBytes(StandardCharsets.UTF_8));
                StringBuilder sb = new StringBuilder();
                for (byte b : digest) {
                    sb.append(String.format("%02x", b & 0xff));
                }
                return sb.toString();
            } catch (NoSuchAlgorithmException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
