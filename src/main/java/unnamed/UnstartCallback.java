package unnamed;

import com.valtaza.mobile.library.net.result.BaseResult;

/**
 * Logs the outcome of the report that the previous session ended.
 */
public final class UnstartCallback implements ResultCallback2<BaseResult> {

    @Override
    public void onSuccess(BaseResult result) {
        Logger.tag("data track").debug("非启动打点成功", new Object[0]);
    }

    @Override
    public void onFailure(int code, Throwable throwable) {
        Logger.tag("data track").wtf("非启动打点失败,code:%s,message:%s", code, throwable.getMessage());
    }
}
