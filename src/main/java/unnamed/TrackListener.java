/*
 * Logs the result of a lock-screen or unlock tracking report together with its count. Type 1 is
 * the lock-screen report and type 2 the unlock report; any other type logs nothing. Success goes
 * to debug output and failure to wtf.
 */
package unnamed;

import com.valtaza.mobile.library.net.result.BaseResult;

import kotlin.jvm.internal.Intrinsics;

public final class TrackListener implements ResultCallback2<BaseResult> {
    public final int count;
    public final int type;

    public TrackListener(int type, int count) {
        this.type = type;
        this.count = count;
    }

    @Override
    public void onSuccess(BaseResult bean) {

        int i = this.type;
        if (i != 1) {
            if (i == 2) {
                Logger.tag("data track").debug("解锁打点成功，次数:" + this.count, new Object[0]);
            }
        } else {
            Logger.tag("data track").debug("锁屏打点成功，次数:" + this.count, new Object[0]);
        }

    }

    @Override
    public void onFailure(int code, Throwable throwable) {
        // Throws on a null throwable; the code argument is not used.
        Intrinsics.checkNotNullParameter(throwable, "throwable");
        int i = this.type;
        if (i != 1) {
            if (i == 2) {
                Logger.tag("data track").wtf("解锁打点失败，次数:" + this.count);
            }
        } else {
            Logger.tag("data track").wtf("锁屏打点失败，次数:" + this.count);
        }
    }


}
