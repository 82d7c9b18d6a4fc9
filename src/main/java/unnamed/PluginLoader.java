/*
 * Runs helper commands in a separate process started through the system app_process binary, with a
 * jar from app storage on its CLASSPATH. batchClearCache writes the paths to a temporary cache
 * file and passes that file's location as a command argument; startProcess builds the argument and
 * environment lists; findExecutable and getAppProcessPath locate and remember the directory
 * holding app_process.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

public abstract class PluginLoader {

	public static String appProcessPath;

	public static void startProcess(PluginHost pluginHost, Context context, String jarPath, String cmd, ArrayList<String> args) {
		String appProcessPath;
		// Nothing is launched without a host or when no app_process is found.
		if (pluginHost != null && getAppProcessPath() != null) {
			ArrayList<String> list = new ArrayList(5);
			// The first list entry is the directory found by findExecutable, followed by cmd and
			// args; the binary itself is that directory joined with app_process.
			list.add(getAppProcessPath());
			list.add(cmd);
			list.addAll(args);
			ArrayList<String> envList = new ArrayList(1);
			appProcessPath = getClasspath(context, jarPath);
			envList.add("CLASSPATH=" + appProcessPath);
			appProcessPath = ArrayOps.joinPath(getAppProcessPath(), "app_process");
			pluginHost.execute(context, appProcessPath, list, envList, 0l);
		}
	}

	public static void batchClearCache(PluginHost pluginHost, Context context, List<String> paths) {
		ObjectOutputStream objectOutputStream = null;
		FileOutputStream fileOutputStream = null;
		File file = new File(context.getCacheDir(), "batch_clear_cache.cache");

		try {
			fileOutputStream = new FileOutputStream(file);
			objectOutputStream = new ObjectOutputStream(fileOutputStream);

			// Layout is an int count followed by each path in writeUTF form; a write error is
			// swallowed and the process still starts with whatever was written.
			objectOutputStream.writeInt(paths.size());
			for (String path : paths) {
				objectOutputStream.writeUTF(path);
			}
		} catch (Exception e) {
		} finally {
			try {
				if (objectOutputStream != null) {
					objectOutputStream.close();
				}
				if (fileOutputStream != null) {
					fileOutputStream.close();
				}
			} catch (Exception e) {
			}
		}
		FileStore.prepareFile(file.getAbsolutePath());

		ArrayList<String> list = new ArrayList(5);
		list.add("batchClearCache");
		list.add(file.getAbsolutePath());
		startProcess(pluginHost, context, "oclt_v3.jar", "com.qihoo360.mobilesafe.opti.wrapper.rt.RFS", list);
		file.delete();
	}

	public static String getAppProcessPath() {
		// Only a found directory is cached; a null result is searched again on the next call.
		if (appProcessPath == null) {
			appProcessPath = findExecutable("app_process");
		}
		return appProcessPath;
	}

	public static String getClasspath(Context context, String fileName) {
		File file = context.getFileStreamPath(fileName);
		// A missing or short jar is only flagged for update; its path is still returned.
		if (file == null || !file.exists() || !file.isFile() || ArrayOps.getFileSize(context, fileName) < ArrayOps.getExpectedSize(context, fileName)) {
			ArrayOps.setNeedsUpdate(context, fileName, true);
		}
		return context.getFileStreamPath(fileName).getAbsolutePath();
	}

	public static String findExecutable(String itemName) {
		if (itemName == null) {
			return itemName;
		}
		// Checks /system/bin, then /system/xbin, then each PATH entry in order; the result is a
		// directory, with a trailing slash for the two fixed ones.
		File itemFile = new File("/system/bin/", itemName);
		if (itemFile.isFile()) {
			return "/system/bin/";
		}
		itemFile = new File("/system/xbin/", itemName);
		if (itemFile.isFile()) {
			return "/system/xbin/";
		}
		String path = System.getenv("PATH");
		if (TextUtils.isEmpty(path)) {
			return null;
		}

		if (path.contains(":")) {
			String[] paths = path.split(":");
			for (String p: paths) {
				File file = new File(p, itemName);
				if (file.isFile()) {
					return p;
				}
			}
			return null;
		}
		return new File(path, itemName).isFile() ? path : null;
	}
}
