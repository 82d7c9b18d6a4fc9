package unnamed;

import android.content.Context;

import com.dratetor.mobileclean.opti.utils.dex.StorageDeviceUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The storage volumes a clean works on, and removal of files on them. A file on a volume the app
 * cannot write directly (a removable card) is reported by isInExternalRoot.
 */
public class StorageCleaner {
    public final Context context;
    /** The volume roots, read on first use; set to null to read them again. */
    public ArrayList<String> mountPoints;

    public StorageCleaner(Context context) {
        this.context = context;
    }

    public ArrayList<String> getStoragePaths() {
        if (mountPoints == null) {
            ArrayList<String> paths = new ArrayList<>();
            List<StorageDeviceUtils.StorageDevice> devices = StorageDeviceUtils.getStorageDevices(context);
            for (StorageDeviceUtils.StorageDevice device : devices) {
                paths.add(device.path);
            }
            mountPoints = paths;
        }
        return mountPoints;
    }

    /**
     * True for a root other than the primary storage (a removable card).
     */
    public boolean isPathListed(String root) {
        List<String> paths = getStoragePaths();
        return paths.indexOf(root) > 0;
    }

    /**
     * True when path lies on a removable card that the app cannot write directly.
     */
    public boolean isInExternalRoot(String path) {
        List<String> paths = getStoragePaths();
        for (int i = 1; i < paths.size(); i++) {
            String root = paths.get(i);
            if (path.equals(root) || path.startsWith(root + File.separator)) {
                return !new File(root).canWrite();
            }
        }
        return false;
    }

    /**
     * Removes a file or folder of a removable card.
     */
    public boolean deleteFile(File file) {
        return FileStore.deleteFile(file);
    }

    /**
     * Removes a file or folder that a clean moves away from a removable card.
     */
    public boolean moveFile(File file) {
        return FileStore.deleteFile(file);
    }

    /**
     * Drops the volume list; the next call reads it again.
     */
    public void releaseStorageProvider() {
        mountPoints = null;
    }
}
