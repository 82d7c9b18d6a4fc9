/*
 * Adapts a PathFilter store to the IWhitelist interface for one whitelist kind fixed at
 * construction. getWhitelist converts the store's entries for that kind into WhitelistInfo
 * objects. Type 5 and type 7 changes go to the store at once, while other entries are staged until
 * save writes them in one batch.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.dratetor.cleandroid.sdk.i.whitelist.IWhitelist;
import com.dratetor.cleandroid.sdk.i.whitelist.WhitelistInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WhitelistManager2 implements IWhitelist {
    /**
     * Staged records keyed by WhitelistInfo value, so a later insert or remove for the same value
     * replaces the earlier one; save empties it.
     */
    public final HashMap<String, ApkEntry> pendingRecords = new HashMap();
    public final PathFilter database;
    public final int type;

    public WhitelistManager2(Context context, int i) {
        database = PathFilter.getInstance(context);
        this.type = i;
    }

    @Override
    public void init(int i) {
    }

    @Override
    public void destroy() {
    }

    /**
     * A null list returns null and an empty list returns an empty one; order is kept.
     */
    public final List<WhitelistInfo> toWhitelistInfos(List<ApkEntry> list) {
        if (list == null) {
            return null;
        }
        ArrayList arrayList = new ArrayList();
        for (ApkEntry apkEntry : list) {
            arrayList.add(toWhitelistInfo(apkEntry));
        }
        return arrayList;
    }

    @Override
    public List<WhitelistInfo> getWhitelist() {
        // Kind 2 reads store type 32, kind 3 reads type 34 and kind 4 reads type 33; any other
        // kind returns null.
        int i = this.type;
        if (i == 2) {
            return toWhitelistInfos(this.database.getItemsForType(32));
        }
        if (i == 3) {
            return toWhitelistInfos(this.database.getItemsForType(34));
        }
        if (i != 4) {
            return null;
        }
        return toWhitelistInfos(this.database.getItemsForType(33));
    }

    /**
     * Does nothing for null. Type 5 and type 7 entries change the store immediately and do not
     * depend on save.
     */
    @Override
    public void insert(WhitelistInfo whitelistInfo) {
        if (whitelistInfo != null) {
            if (5 == whitelistInfo.type) {
                this.database.addPrefixWhitelist(whitelistInfo.value);
            } else if (7 == whitelistInfo.type) {
                this.database.addExactName(whitelistInfo.value);
            } else {
                this.pendingRecords.put(whitelistInfo.value, toRecord(whitelistInfo));
            }
        }
    }

    @Override
    public void remove(WhitelistInfo whitelistInfo) {
        if (whitelistInfo != null) {
            if (5 == whitelistInfo.type) {
                this.database.removePrefixWhitelist(whitelistInfo.value);
            } else if (7 == whitelistInfo.type) {
                this.database.removeExactName(whitelistInfo.value);
            } else {
                // Entries of any other type are staged exactly as in insert, keyed by value.
                this.pendingRecords.put(whitelistInfo.value, toRecord(whitelistInfo));
            }
        }
    }

    /**
     * Writes all staged records in one saveItems call, in the map's unspecified order, then clears
     * the stage. It returns 1 whatever the count.
     */
    @Override
    public int save() {
        ArrayList arrayList = new ArrayList();
        for (Map.Entry<String, ApkEntry> entry : this.pendingRecords.entrySet()) {
            arrayList.add(entry.getValue());
        }
        this.database.saveItems(arrayList);
        this.pendingRecords.clear();
        return 1;
    }


    public final WhitelistInfo toWhitelistInfo(ApkEntry apkEntry) {
        WhitelistInfo whitelistInfo = new WhitelistInfo();
        whitelistInfo.value = apkEntry.parentPath;
        // Locked maps to flag 0 and unlocked to -1. toRecord maps back using flag == 0, so a flag
        // of 5 comes back as -1.
        whitelistInfo.flag = apkEntry.locked ? 0 : -1;
        whitelistInfo.desc = apkEntry.pathPart;
        whitelistInfo.type = apkEntry.depth;
        whitelistInfo.packageName = apkEntry.label;
        // TextUtils.isEmpty treats null as empty, so a null or empty label becomes an empty
        // package name.
        if (TextUtils.isEmpty(whitelistInfo.packageName)) {
            whitelistInfo.packageName = "";
        }
        // A bundle is created only when there is something to store: non-null tags, isOther true,
        // or a non-empty mimeType.
        if (apkEntry.tags != null) {
            if (whitelistInfo.bundle == null) {
                whitelistInfo.bundle = new Bundle();
            }
            whitelistInfo.bundle.putStringArrayList("pkgList", apkEntry.tags);
        }
        if (apkEntry.isOther) {
            if (whitelistInfo.bundle == null) {
                whitelistInfo.bundle = new Bundle();
            }
            whitelistInfo.bundle.putBoolean("isOther", apkEntry.isOther);
        }
        if (!TextUtils.isEmpty(apkEntry.mimeType)) {
            if (whitelistInfo.bundle == null) {
                whitelistInfo.bundle = new Bundle();
            }
            whitelistInfo.bundle.putString("uninstalledAppDesc", apkEntry.mimeType);
        }
        return whitelistInfo;
    }

    public final ApkEntry toRecord(WhitelistInfo whitelistInfo) {
        ApkEntry record = new ApkEntry();
        record.parentPath = whitelistInfo.value;
        record.locked = whitelistInfo.flag == 0;
        record.pathPart = whitelistInfo.desc;
        record.depth = whitelistInfo.type;
        record.label = whitelistInfo.packageName;
        if (TextUtils.isEmpty(record.label)) {
            record.label = "";
        }
        // Without a bundle, tags, isOther and mimeType keep the new ApkEntry's defaults. The keys
        // read here match the ones written in toWhitelistInfo.
        if (whitelistInfo.bundle != null) {
            record.tags = whitelistInfo.bundle.getStringArrayList("pkgList");
            record.isOther = whitelistInfo.bundle.getBoolean("isOther", false);
            record.mimeType = whitelistInfo.bundle.getString("uninstalledAppDesc");
        }
        return record;
    }
}
