package com.valtaza.mobile.library.net.result;

/**
 * Envelope of every reply of the app's server: code 0 is success, msg explains any other code.
 */
public class BaseResult {

    public int code;

    public String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
