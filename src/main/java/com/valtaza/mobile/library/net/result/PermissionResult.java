package com.valtaza.mobile.library.net.result;

import com.valtaza.mobile.library.authremind.AuthModel;

import java.util.HashMap;

/**
 * Reply of permss/rtq: per auth id, whether its reminder is open and its weight.
 */
public class PermissionResult extends BaseResult {

    public HashMap<String, AuthModel> data;

    public HashMap<String, AuthModel> getData() {
        return data;
    }
}
