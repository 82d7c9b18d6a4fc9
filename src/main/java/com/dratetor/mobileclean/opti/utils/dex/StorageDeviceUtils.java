package com.dratetor.mobileclean.opti.utils.dex;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The mounted storage volumes (the primary shared storage and any SD card) that trash scans walk.
 */
public class StorageDeviceUtils {

    /**
     * One mounted volume.
     */
    public static class StorageDevice {
        public String path;
        public boolean isPrimary;
        public long totalSize;
        public long freeSize;
    }

    /**
     * The root of each mounted volume: the primary one first, then the others found through the
     * app's external files directories (".../Android/data/<pkg>/files" cut back to the root).
     */
    public static List<StorageDevice> getStorageDevices(Context context) {
        List<StorageDevice> devices = new ArrayList<>();
        ArrayList<String> roots = new ArrayList<>();
        File primary = Environment.getExternalStorageDirectory();
        if (primary != null && Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            roots.add(primary.getAbsolutePath());
        }
        try {
            File[] dirs = context.getExternalFilesDirs(null);
            if (dirs != null) {
                for (File dir : dirs) {
                    if (dir == null) {
                        continue;
                    }
                    String path = dir.getAbsolutePath();
                    int cut = path.indexOf(File.separator + "Android" + File.separator + "data");
                    if (cut > 0) {
                        path = path.substring(0, cut);
                    }
                    if (!roots.contains(path) && new File(path).isDirectory()) {
                        roots.add(path);
                    }
                }
            }
        } catch (Exception e) {
            // only the primary volume is known then
        }
        for (int i = 0; i < roots.size(); i++) {
            StorageDevice device = new StorageDevice();
            device.path = roots.get(i);
            device.isPrimary = i == 0;
            try {
                StatFs statFs = new StatFs(device.path);
                device.totalSize = statFs.getTotalBytes();
                device.freeSize = statFs.getAvailableBytes();
            } catch (Exception e) {
                // sizes stay 0
            }
            devices.add(device);
        }
        return devices;
    }

    /**
     * Each volume root, mapped to the other roots that lie inside it (which a walk of this root
     * must skip).
     */
    public static HashMap<String, ArrayList<String>> getStorageRootMap(Context context) {
        HashMap<String, ArrayList<String>> map = new HashMap<>();
        List<StorageDevice> devices = getStorageDevices(context);
        for (StorageDevice device : devices) {
            ArrayList<String> nested = new ArrayList<>();
            for (StorageDevice other : devices) {
                if (other != device && other.path.startsWith(device.path + File.separator)) {
                    nested.add(other.path);
                }
            }
            map.put(device.path, nested);
        }
        return map;
    }

    public static HashMap<String, ArrayList<String>> getStoragePaths(Context context) {
        return getStorageRootMap(context);
    }
}
