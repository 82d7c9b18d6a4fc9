package com.valtaza.mobile.library.jpush;

import com.google.gson.annotations.SerializedName;

/**
 * The payload of an opened push notification (the JSON JPush hands the launcher as its data or as
 * the extra "JMessageExtra"): message id, the ROM channel it came through and the app's extras.
 */
public class PushData {
    @SerializedName("msg_id")
    private String messageId;
    @SerializedName("rom_type")
    private int romType;
    @SerializedName("n_extras")
    private BWJMessage nExtras;

    public String getMessageId() {
        return messageId;
    }

    public int getRomType() {
        return romType;
    }

    public BWJMessage getnExtras() {
        return nExtras;
    }
}
