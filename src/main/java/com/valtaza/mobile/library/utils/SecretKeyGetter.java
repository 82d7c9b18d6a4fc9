/*
 * Loads the native SGetter library when the class initializes and hands out one lazily created
 * shared instance, whose native getSecretKey takes a key string and a context object.
 */
package com.valtaza.mobile.library.utils;

public class SecretKeyGetter {
    static {
        System.loadLibrary("SGetter");
    }

    public static SecretKeyGetter instance = null;

    public static SecretKeyGetter getInstance() {

        if (instance == null) {
            synchronized (SecretKeyGetter.class) {
                if (instance == null) {
                    instance = new SecretKeyGetter();
                }
            }
        }

        return instance;

    }

    public native String getSecretKey(String key, Object context);
}
