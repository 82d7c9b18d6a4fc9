package com.dratetor.cleandroid.sdk.i.trashclear;

/**
 * Helpers for trash items.
 */
public class TrashClearUtils {
    /** Clean type of an item that is safe to clean. */
    public static final int CLEAR_TYPE_SUGGEST = 1;
    /** Clean type of an item to clean with care (kept unselected). */
    public static final int CLEAR_TYPE_CAREFUL = 2;

    /**
     * Selects an item unless its clean type asks for care.
     */
    public static void setTrashInfoSelected(TrashInfo info) {
        info.isSelected = info.clearType != CLEAR_TYPE_CAREFUL;
    }
}
