package com.dratetor.cleandroid.sdk.i;

import android.os.Bundle;

/**
 * Miscellaneous commands of the clean SDK, called by name.
 */
public interface IMiscHelper {
    /**
     * Result of a command: code 0 on success, -1 on an unknown or failed command; outs holds the
     * command's outputs.
     */
    class InvokeRet {
        public int code;
        public Bundle outs;
    }
}
