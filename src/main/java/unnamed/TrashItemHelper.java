/*
 * Supplies icons and display text for trash-cleaning result items, based on the numeric category
 * and item types from the cleaning SDK. getIcon returns a bundled drawable, an app's icon from the
 * package manager, or an icon read from an APK, and falls back to bundled drawables when a lookup
 * fails. getDescription starts from the item's own text, then falls back to the app name and
 * finally to a fixed title per cache type. It may then wrap that text in a title string specific
 * to the category.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.dratetor.cleandroid.sdk.i.trashclear.TrashCategory;
import com.dratetor.cleandroid.sdk.i.trashclear.TrashInfo;
import com.dratetor.cleandroid.sdk.utils.SystemUtils;
import com.sofo.ttclean.R;

public class TrashItemHelper {

    public Context context;
    public PackageManager packageManager;

    public TrashItemHelper(Context context) {
        this.context = context;
        packageManager = context.getPackageManager();
    }

    public Drawable getIcon(TrashCategory category, TrashInfo info) {
        Drawable icon;

        // The category type picks the icon rule; types not listed go to the default branch, which
        // tries the package's app icon.
        switch(category.type) {
            case 323:
                icon = context.getResources().getDrawable(R.drawable.ic_item_garbage_ad);
                break;
            case 31:
                icon = SystemUtils.getAppIcon(info.packageName, packageManager);
                break;
            case 32:
            case 37:
            case 38:
                // A dbType of 10 in the item's bundle skips the package lookup and uses the common
                // icon.
                if (info.bundle.getInt("dbType") == 10) {
                    icon = context.getResources().getDrawable(R.drawable.ic_item_garbage_common);
                } else {
                    // getApplicationIcon throws for unknown packages, and any failure here lands
                    // on a fallback drawable.
                    try {
                        icon = packageManager.getApplicationIcon(info.packageName);
                    } catch (Throwable t) {
                        // Item type 322 gets the system-cache icon; every other type, including
                        // 367 and 362, gets the common icon.
                        if (info.type == 322) {
                            icon = context.getResources().getDrawable(R.drawable.ic_item_garbage_system_cache);
                        } else if (info.type == 367 || info.type == 362) {
                            icon = context.getResources().getDrawable(R.drawable.ic_item_garbage_common);
                        } else {
                            icon = context.getResources().getDrawable(R.drawable.ic_item_garbage_common);
                        }
                    }
                }
                break;
            case 33:
            case 35:
                if (info.bundle.getInt("dbType") == 10) {
                    icon = context.getResources().getDrawable(R.drawable.ic_item_garbage_file);
                } else {
                    try {
                        icon = packageManager.getApplicationIcon(info.packageName);
                    } catch (Throwable t) {
                        icon = context.getResources().getDrawable(R.drawable.ic_item_garbage_file);

                    }
                }
                break;
            case 34:
                // The icon id stored in the bundle (0 if absent) is read from the APK at
                // info.path; a null result falls back to the common icon.
                int iconId = info.bundle.getInt("apkIconID");
                icon = AppInfoUtils.getDrawableFromApk(context, iconId, info.path);
                if (icon == null) {
                    icon = context.getResources().getDrawable(R.drawable.ic_item_garbage_common);
                }
                break;
            case 36:
                // Both branches use the same file icon, so the item type makes no difference here.
                if (info.type == 364 || info.type == 363 || info.type == 365) {
                    icon = context.getResources().getDrawable(R.drawable.ic_item_garbage_file);
                } else {
                    icon = context.getResources().getDrawable(R.drawable.ic_item_garbage_file);
                }
                break;
            default:
                try {
                    icon = packageManager.getApplicationIcon(info.packageName);
                } catch (Throwable t) {
                    icon = context.getResources().getDrawable(R.drawable.ic_item_garbage_file);
                }
                break;
        }
        return icon;
    }

    public boolean isCacheCategory(TrashCategory category, TrashInfo info) {
        // True for category 37, or for item type 322 in any category.
        return category.type == 37 || info.type == 322;
    }

    /**
     * 生成item的描述，应用名，广告名等
     */
    public String getDescription(int index, TrashCategory category, TrashInfo info) {
        String desc = info.desc;
        // Example: in category 35 the text "Other big files" becomes a localized string, while an
        // empty text becomes the app name or, failing that, the cache title.
        if (35 == category.type && "Other big files".equals(desc)) {
            desc = context.getString(R.string.sysclear_other_gigfile);
        } else if (TextUtils.isEmpty(desc)) {
            desc = SystemUtils.getAppName(info.packageName, packageManager);
            if (TextUtils.isEmpty(desc)) {
                desc = getCacheTitle(info.type, context);
            }
        }

        // Categories 32 and 33 wrap only the first item's text (index 0) in a title format, while
        // category 37 wraps every item.
        switch(category.type) {
            case 32:
            case 33:
                if (index == 0) {
                    desc = context.getString(R.string.sysclear_onekey_cache_child_title, desc);
                }
                break;
            case 37:
                desc = context.getString(R.string.sysclear_cate_app_cache_child_title, desc);
                break;
        }
        return desc;
    }

    public static String getCacheTitle(int type, Context context) {
        Logger.debug(" getCacheTitle info type=" + type, new Object[0]);
        // Starts empty, so item types other than 361, 362, 363, 364 and 365 yield an empty title.
        String cacheTitle = "";
        switch (type) {
            case 361:
                cacheTitle = context.getString(R.string.clear_sdk_trash_system_1);
                break;
            case 362:
                cacheTitle = context.getString(R.string.clear_sdk_gallery_thumbnail);
                break;
            case 363:
                cacheTitle = context.getString(R.string.clear_sdk_trash_system_3);
                break;
            case 364:
                cacheTitle = context.getString(R.string.sysclear_cache_type_4);
                break;
            case 365:
                cacheTitle = context.getString(R.string.clear_sdk_trash_system_5);
                break;
        }
        return cacheTitle;
    }
}
