package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.sofo.ttclean.R;
import com.valtaza.mobile.library.net.result.UpdateVersionResult;

/**
 * Answer of the update check: when the server has a newer version, asks the user and downloads
 * its APK, which is then installed. A manual check also says when there is none.
 */
public final class DownloadTask implements ResultCallback2<UpdateVersionResult> {
    public final Activity context;
    public final boolean isManual;

    public DownloadTask(Activity context, boolean isManual) {
        this.context = context;
        this.isManual = isManual;
    }

    public static Context getRootDir(DownloadTask task) {
        return task.context;
    }

    @Override
    public void onSuccess(UpdateVersionResult result) {
        UpdateVersionResult.Data data = result.getData();
        if (data == null || TextUtils.isEmpty(data.getUrl()) || data.getVersionCode() <= getVersionCode()) {
            if (isManual) {
                ToastUtil.show(R.string.update_latest);
            }
            return;
        }
        if (context.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(context)
                .setTitle(context.getString(R.string.update_title, data.getVersionName()))
                .setMessage(data.getDesc())
                .setNegativeButton(R.string.update_later, null)
                .setPositiveButton(R.string.update_now, (dialog, which) -> {
                    ToastUtil.show(R.string.update_downloading);
                    String path = ActivityResultHandler.getApkFile(context, "temp").getPath();
                    new BackgroundWorker(this, data.getUrl(), path, new FileDownloadListener(this)).start();
                })
                .show();
    }

    @Override
    public void onFailure(int code, Throwable throwable) {
        Logger.error("检查更新失败，code:" + code + ",msg:" + throwable.getMessage());
        if (isManual) {
            ToastUtil.show(R.string.update_failed);
        }
    }

    public int getVersionCode() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
