/*
 * Installs a downloaded APK by starting a view intent for the package archive. On Android O and
 * later, if the app may not yet request installs, it first opens the unknown-sources settings
 * screen. installApk and handleActivityResult both lead into installApkCompat. When that settings
 * screen returns with request code 30110, handleActivityResult retries the install with the "temp"
 * APK in the external downloads folder. createInstallIntent uses a FileProvider content URI above
 * M and a plain file URI otherwise. checkUpdate only sends the "app/upd" request and passes the
 * result to a DownloadTask.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;

import androidx.core.content.FileProvider;

import com.valtaza.mobile.library.net.result.UpdateVersionResult;

import java.io.File;
import java.io.IOException;

public abstract class ActivityResultHandler {

	public static void installApk(Activity activity, File file) {
		installApkCompat(activity, file);
	}

	public static void startInstall(Context context, File file) {
		Intent intent = createInstallIntent(context, file);
		context.startActivity(intent);
	}

	/**
	 * 检查升级
	 */
	public static void checkUpdate(final boolean isManual, final Activity activity) {
		// The isManual flag and the activity go to the DownloadTask callback, and nothing is
		// installed here.
		BaseStatsReporter.getInstance().request("app/upd", null, UpdateVersionResult.class, new DownloadTask(activity, isManual));
	}

	public static void handleActivityResult(Activity activity, int requestCode) {
		// 30110 must match the request code used in installApkCompat, so only a return from the
		// unknown-sources screen starts a retry. The retry always uses the file named "temp".
		if (requestCode == 30110) {
			installApkCompat(activity, getApkFile(activity, "temp"));
		}
	}

	public static void installApkCompat(Activity activity, File file) {
		Logger.debug("checkIsAndroidOAndInstallApk  checkIsAndroidOAndInstallApk" + file.toString(), new Object[0]);
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
			startInstall(activity, file);
		} else if (activity.getPackageManager().canRequestPackageInstalls()) {
			startInstall(activity, file);
		} else {
			Uri packageURI = Uri.parse("package:" + activity.getPackageName());
			Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
			activity.startActivityForResult(intent, 30110);
		}
	}

	public static Intent createInstallIntent(Context context, File file) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// NEW_TASK lets startInstall launch the installer from any Context, not only an Activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// "> M" means Android 7.0 and later. The authority "<package>.fileprovider" must match a
		// FileProvider declared for this package. The read grant lets the installer open the
		// content URI.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
			//7.0+通过FileProvider访问
			Uri downloadApkUri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			intent.setDataAndType(downloadApkUri, "application/vnd.android.package-archive");
		} else {
			intent.setDataAndType(getApkUri(file), "application/vnd.android.package-archive");
		}
		return intent;
	}

	public static Uri getApkUri(File file) {
		Logger.debug("getApkUri:" + file.toString(), new Object[0]);
		try {
			String[] cmd = {"chmod", "777", file.toString()};
			ProcessBuilder builder = new ProcessBuilder(cmd);
			builder.start();
		} catch (IOException ignored) {
		}
		return Uri.fromFile(file);
	}

	public static File getApkFile(Context context, String apkName) {
		// Creates the downloads folder and an empty "<apkName>.apk" when they are missing, so
		// callers always get a path. For example, apkName "temp" gives ".../Download/temp.apk". A
		// failed createNewFile is only printed, and the File is still returned.
		File parentFile = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
		if (!parentFile.exists()) {
			parentFile.mkdirs();
		}
		File file = new File(parentFile.getPath() + File.separator + apkName + ".apk");
		if (!file.exists()) {
			try {
				file.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return file;
	}

}
