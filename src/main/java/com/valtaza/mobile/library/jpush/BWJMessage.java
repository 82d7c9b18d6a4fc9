package com.valtaza.mobile.library.jpush;

import com.google.gson.annotations.SerializedName;

/**
 * The app's own extras of a push: which feature to open (the launcher's extra_index) and its value.
 */
public class BWJMessage {
    @SerializedName("extra_index")
    private String extraIndex;
    @SerializedName("extra_value")
    private String extraValue;

    public String getExtraIndex() {
        return extraIndex;
    }

    public String getExtraValue() {
        return extraValue;
    }
}
