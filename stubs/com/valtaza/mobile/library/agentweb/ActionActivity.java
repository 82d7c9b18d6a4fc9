// Stands in for AgentWeb's ActionActivity (not served): only the permission result listener type.
package com.valtaza.mobile.library.agentweb;

import android.os.Bundle;

public final class ActionActivity {

    public interface PermissionListener {
        void onRequestPermissionsResult(String[] permissions, int[] grantResults, Bundle extras);
    }
}
