package unnamed;

import com.valtaza.mobile.library.net.result.BaseResult;

/**
 * Logs the outcome of one heartbeat report; the values are those sent.
 */
public final class HeartbeatCallback implements ResultCallback2<BaseResult> {
    public final int curTime;
    public final int sumTime;
    public final int bg;
    public final boolean isZero;

    public HeartbeatCallback(int curTime, int sumTime, int bg, boolean isZero) {
        this.curTime = curTime;
        this.sumTime = sumTime;
        this.bg = bg;
        this.isZero = isZero;
    }

    @Override
    public void onSuccess(BaseResult result) {
        Logger.tag("data track").debug("心跳打点成功,curtml:%s,sumtml:%s,bg:%s,isZero:%s", curTime, sumTime, bg, isZero);
    }

    @Override
    public void onFailure(int code, Throwable throwable) {
        Logger.tag("data track").wtf("心跳打点失败,code:%s,message:%s,curtml:%s,sumtml:%s,bg:%s", code, throwable.getMessage(), curTime, sumTime, bg);
    }
}
