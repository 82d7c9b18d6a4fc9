package unnamed;

import com.dratetor.cleandroid.sdk.i.trashclear.TrashInfo;

/**
 * One progress step of a clean, passed through ClearCallbackHandler.
 */
public class ProgressInfo {
    public int position;
    public int total;
    public TrashInfo trashInfo;

    public ProgressInfo(Object unused) {
    }
}
