/*
 * Result callback for a start-tracking request that keeps the start mode and state only for
 * logging under the "data track" tag: success is logged at debug level, and failure at wtf level
 * with its code.
 */
package unnamed;

import com.valtaza.mobile.library.net.result.BaseResult;

public final class StartCallback implements ResultCallback2<BaseResult> {

    //<editor-fold desc="构造方法">
    public StartCallback(int startMode, int state) {
        this.startMode = startMode;
        this.state = state;
    }
    //</editor-fold>

    @Override
    public void onSuccess(BaseResult result) {
        Logger.tag("data track").debug("启动打点成功,startMode:%s,state:%s", startMode, state);
    }

    @Override
    public void onFailure(int code, Throwable t) {
        // Needs a non-null t, because its message is read.
        Logger.tag("data track").wtf("启动打点失败,code:%s,message:%s,startMode:%s,state:%s", code, t.getMessage(), startMode, state);
    }

    //<editor-fold desc="成员变量">
    public final int startMode;

    public final int state;
    //</editor-fold>
}
