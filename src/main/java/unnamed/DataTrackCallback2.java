/*
 * Logs the outcome of sending one tracking event under the "data track" tag. The message echoes
 * the page, previous page, action, extra text and key-up time given to the constructor. Success
 * logs at debug level along with the transaction type and id. Failure logs at the most severe
 * level.
 */
package unnamed;

import com.valtaza.mobile.library.net.result.BaseResult;

public final class DataTrackCallback2 implements ResultCallback2<BaseResult> {
    public final int prePage;
    public final int page;
    public final int action;
    public final String extra;
    public final int transactionType;
    public final String transactionId;
    public final long keyUpTime;

    public DataTrackCallback2(int prePage, int page, int action, String ext, int transactionType, String transactionId, long keyUpTime) {
        this.prePage = prePage;
        this.page = page;
        this.action = action;
        this.extra = ext;
        this.transactionType = transactionType;
        this.transactionId = transactionId;
        this.keyUpTime = keyUpTime;
    }

    @Override
    public void onSuccess(BaseResult data) {
        Logger.tag("data track").debug("事件打点成功，prepg:" + this.prePage
                + ",pg:" + this.page
                + ",act:" + this.action
                + ",ext:" + this.extra
                + "，transactionType:" + this.transactionType
                + "，transactionId：" + this.transactionId
                + ",keyUpTime:" + this.keyUpTime);
    }

    @Override
    public void onFailure(int code, Throwable throwable) {
        // Failure messages carry the error code and the throwable's message but not the
        // transaction fields; a null throwable throws here.
        Logger.tag("data track").wtf("事件打点失败，code:" + code + "message:"  + throwable.getMessage()
                +",prepg:" + this.prePage
                + ",pg:" + this.page
                + ",act:" + this.action
                + ",ext:" + this.extra
                + ",keyUpTime:" + this.keyUpTime);
    }
}
