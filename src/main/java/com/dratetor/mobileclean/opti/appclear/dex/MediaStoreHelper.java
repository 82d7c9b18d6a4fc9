package com.dratetor.mobileclean.opti.appclear.dex;

/**
 * Media store lookups of the app clean.
 */
public class MediaStoreHelper {
    /**
     * Kinds of files in the media store.
     */
    public enum FileCategory {
        Apk
    }
}
