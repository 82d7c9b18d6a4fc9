/*
 * Bundle result callback that acts only on result code 50: it reads the bScreenOn flag and enables
 * or disables the SecurityAuthManager to match. Other codes are ignored.
 */
package unnamed;

import android.os.Bundle;

public class ScreenOnCallback implements BundleResultCallback {

    public final SecurityAuthManager callback;

    public ScreenOnCallback(SecurityAuthManager callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(int resultCode, Bundle result) {
        switch (resultCode) {
            case 50:
                // Any exception while reading the bundle, such as one from a null result, is
                // logged under the manager's tag instead of propagating.
                try {
                    boolean bScreenOn = result.getBoolean("bScreenOn");
                    callback.setEnabled(bScreenOn);
                } catch (Exception e) {
                    Logger.tag(SecurityAuthManager.getTag()).error(e);
                }
                break;
        }
    }
}
