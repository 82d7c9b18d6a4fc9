/*
 * Lazily created singleton that reports and cancels app downloads by package name through a
 * ReflectiveCaller bound to the configured cache name.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

public class DownloadHelper {
  public static final String cacheName;
  public static DownloadHelper instance;
  public ReflectiveCaller store;

  /**
   * Double-checked locking creates a single instance, and the context from the first call is the
   * one kept.
   */
  public static DownloadHelper getInstance(Context context) {
    if (instance == null) {
      synchronized (DownloadHelper.class) {
        if (instance == null) {
          instance = new DownloadHelper(context);
        }
      }
    }

    return instance;
  }

  public DownloadHelper(Context context) {
    store = ReflectiveCaller.getInstance(context, cacheName);
  }

  /**
   * Empty or null names are ignored.
   */
  public void cancelDownload(final String packageName) {
    if (!TextUtils.isEmpty(packageName)) {
      store.callVoid(null, "", packageName);
    }
  }

  /**
   * Returns 103 when the package is already installed and the Integer from getDownloadStatus when
   * one comes back. It returns -1 for an empty name or any non-Integer result.
   */
  public int getStatus(Context context, String packageName) {
    if (!TextUtils.isEmpty(packageName)) {
      if (ArrayOps.isPackageInstalled(context, packageName)) {
        return 103;
      }

      Object value = store.callForObject(null, "getDownloadStatus", packageName);
      if (value instanceof Integer) {
        return ((Integer)value).intValue();
      }
    }

    return -1;
  }

  static {
    cacheName = Config.CACHE_NAME;
  }
}
