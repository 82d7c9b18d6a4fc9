package com.dratetor.cleandroid.sdk;

/**
 * Thrown when the clean SDK cannot serve a request (e.g. its module is not available).
 */
public class ClearSDKException extends Exception {
    public ClearSDKException(String message) {
        super(message);
    }
}
