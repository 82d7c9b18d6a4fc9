/*
 * Gson data holder for one permission entry: the class name is read from the JSON key clz_name,
 * while open and weight map by their field names.
 */
package com.valtaza.mobile.library.authremind;

import com.google.gson.annotations.SerializedName;

public class AuthModel {
    @SerializedName("clz_name")
    public String clzName;
    public int open;
    public int weight;

    public String getClzName() {
        return clzName;
    }

    public int getOpen() {
        return open;
    }
    public int getWeight() {
        return weight;
    }
    public void setOpen(int open) {
        this.open = open;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }
}
