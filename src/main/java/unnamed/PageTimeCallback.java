package unnamed;

import com.valtaza.mobile.library.net.result.BaseResult;

import java.util.HashMap;

/**
 * Logs the outcome of a page time report with the params that were sent.
 */
public final class PageTimeCallback implements ResultCallback2<BaseResult> {
    public final HashMap<String, Object> params;

    public PageTimeCallback(HashMap<String, Object> params) {
        this.params = params;
    }

    @Override
    public void onSuccess(BaseResult result) {
        Logger.tag("data track").debug("页面时长打点成功," + params, new Object[0]);
    }

    @Override
    public void onFailure(int code, Throwable throwable) {
        Logger.tag("data track").wtf("页面时长打点失败,code:" + code + ",message:" + throwable.getMessage() + "," + params);
    }
}
