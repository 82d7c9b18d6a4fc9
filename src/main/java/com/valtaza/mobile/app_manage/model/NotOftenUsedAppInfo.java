/*
 * Parcelable record of one app's package name, last launch time, a status byte and total size,
 * used to pass it through an Android Parcel. writeToParcel writes the four fields and
 * readFromParcel reads them back in the same order; CREATOR rebuilds instances through the Parcel
 * constructor.
 */
package com.valtaza.mobile.app_manage.model;

import android.os.Parcel;
import android.os.Parcelable;

public class NotOftenUsedAppInfo implements Parcelable {

    public String packageName;

    /** 最后一次启动的时间 */
    public long lastUsedTime = 0L;

    public byte status = 0;
    public long totalSize = 0;

    /**
     * Reads string, long, byte, long in exactly the order writeToParcel writes them, so adding or
     * moving a field in one method without the other shifts every later value.
     */
    public void readFromParcel(Parcel in) {
        packageName = in.readString();
        lastUsedTime = in.readLong();
        status = in.readByte();
        totalSize = in.readLong();
    }

    @Override public int describeContents() {
        return 0;
    }

    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(packageName);
        dest.writeLong(lastUsedTime);
        dest.writeByte(status);
        dest.writeLong(totalSize);
    }

    public NotOftenUsedAppInfo(Parcel in) {
        readFromParcel(in);
    }

    public static final Creator<NotOftenUsedAppInfo> CREATOR = new Creator<NotOftenUsedAppInfo>() {

        @Override public NotOftenUsedAppInfo createFromParcel(Parcel source) {
            return new NotOftenUsedAppInfo(source);
        }

        @Override public NotOftenUsedAppInfo[] newArray(int size) {
            return new NotOftenUsedAppInfo[size];
        }

    };
}
