/*
 * Callback that receives an integer result code plus a Bundle of extra data.
 */
package unnamed;

import android.os.Bundle;

public interface BundleResultCallback {


    /**
     * 处理返回的结果
     */
    public void onResult(int result, Bundle data);
}
