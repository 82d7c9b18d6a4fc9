/*
 * Process-wide singleton holding one TrashCategory whose trash list callers replace or clear.
 * getInstance creates the instance lazily and makes sure the category exists. reset, setTrashList
 * and the other mutators synchronize on the instance, while getCategory reads without locking.
 */
package unnamed;

import android.os.SystemClock;

import com.dratetor.cleandroid.sdk.i.trashclear.TrashCategory;
import com.dratetor.cleandroid.sdk.i.trashclear.TrashInfo;

import java.util.ArrayList;

public class TrashCache {
    public static TrashCache instance = null;
    public TrashCategory category = null;

    /**
     * The class-level lock makes sure lazy creation happens only once across threads.
     */
    public static synchronized TrashCache getInstance() {
        if (instance == null) {
            instance = new TrashCache();
            if (instance != null) {
                instance.ensureCategory();
            }
        }
        return instance;
    }

    public final synchronized void ensureCategory() {
        if (category == null) {
            category = new TrashCategory(31);
        }
    }

    public TrashCategory getCategory() {
        Logger.info("getTrashClearCategory");
        return category;
    }

    public void notifyDataChanged() {
        Logger.info("notifyUpdateData");
    }

    public synchronized void reset() {
        Logger.info("reset");
        // reset clears only the list and keeps the category object, so getCategory still returns a
        // non-null category afterwards.
        if (category.trashInfoList != null) {
            category.trashInfoList = null;
        }
    }

    public synchronized void setCacheExpiredTime() {
        Logger.debug("set cache expired time");
        SystemClock.elapsedRealtime();
    }

    public synchronized void setTrashList(ArrayList<TrashInfo> list) {
        Logger.info("setList");
        if (list != null) {
            for (TrashInfo trashInfo: list) {
                Logger.debug("item name="+trashInfo.packageName);
            }
        }
        // A null list is ignored rather than clearing the cache; clearing goes through reset.
        if (category != null && list != null) {
            category.trashInfoList = list;
            notifyDataChanged();
        }
    }
}
