package com.dratetor.cleandroid.sdk.i.trashclear;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * One trash item found by a scan: a file or folder, an app's cache, a leftover folder, an APK or a
 * running process. Sub items, when there are any, travel in bundle under "subList".
 */
public class TrashInfo implements Parcelable {
    /** Trash type, e.g. 31 process, 32 app cache, 33 leftover, 34 APK, 35 big file, 36 system. */
    public int type;
    public String desc;
    public String path;
    public String packageName;
    public long size;
    public long count;
    public boolean isSelected;
    public boolean isInWhiteList;
    /** 1 suggested to clean, 2 clean with care. */
    public int clearType;
    public int dataType;
    public String clearAdvice;
    public Bundle bundle = new Bundle();

    public TrashInfo() {
    }

    protected TrashInfo(Parcel in) {
        type = in.readInt();
        desc = in.readString();
        path = in.readString();
        packageName = in.readString();
        size = in.readLong();
        count = in.readLong();
        isSelected = in.readInt() == 1;
        isInWhiteList = in.readInt() == 1;
        clearType = in.readInt();
        dataType = in.readInt();
        clearAdvice = in.readString();
        bundle = in.readBundle(TrashInfo.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeString(desc);
        dest.writeString(path);
        dest.writeString(packageName);
        dest.writeLong(size);
        dest.writeLong(count);
        dest.writeInt(isSelected ? 1 : 0);
        dest.writeInt(isInWhiteList ? 1 : 0);
        dest.writeInt(clearType);
        dest.writeInt(dataType);
        dest.writeString(clearAdvice);
        dest.writeBundle(bundle);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TrashInfo> CREATOR = new Creator<TrashInfo>() {
        @Override
        public TrashInfo createFromParcel(Parcel in) {
            return new TrashInfo(in);
        }

        @Override
        public TrashInfo[] newArray(int size) {
            return new TrashInfo[size];
        }
    };

    @Override
    public String toString() {
        return "TrashInfo{type=" + type + ", desc=" + desc + ", path=" + path + ", size=" + size + ", selected=" + isSelected + "}";
    }
}
