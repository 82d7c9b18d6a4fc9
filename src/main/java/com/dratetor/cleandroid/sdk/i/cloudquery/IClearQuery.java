package com.dratetor.cleandroid.sdk.i.cloudquery;

import com.dratetor.cleandroid.sdk.i.trashclear.TrashInfo;

/**
 * Tells what a path on the storage belongs to.
 */
public interface IClearQuery {
    /**
     * @param path   an absolute path
     * @param online whether a network lookup may be used
     * @return the path's owner as desc (and packageName), or null when unknown
     */
    TrashInfo queryPathSummary(String path, boolean online);

    void destroy();
}
