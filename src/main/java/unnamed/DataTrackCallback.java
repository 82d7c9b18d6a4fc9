/*
 * Result callback for a tracking request that only logs: it holds the request's identifying values
 * and prints them on success, or the error code and message on failure.
 */
package unnamed;

import com.valtaza.mobile.library.net.result.BaseResult;

public final class DataTrackCallback implements ResultCallback2<BaseResult> {
    public final int actionType;
    public final int bpid;
    public final int mediaType;
    public final int pageCode;
    public final String transactionId;
    public final int transactionType;
    public final String uuid;

    public DataTrackCallback(int bpid, int pageCode, int transactionType, String transactionId, int actionType, int mediaType, String uuid) {
        this.bpid = bpid;
        this.pageCode = pageCode;
        this.transactionType = transactionType;
        this.transactionId = transactionId;
        this.actionType = actionType;
        this.mediaType = mediaType;
        this.uuid = uuid;
    }

    @Override
    public void onSuccess(BaseResult baseResult) {
        // The success line lists all seven stored values; the result itself is not inspected.
        Logger.tag("data track").debug("信息流打点成功, bpid:%s, page:%s, transactionType:%s,transactionId:%s,actionType:%s, mediaType:%s, uuid:%s", Integer.valueOf(this.bpid), Integer.valueOf(this.pageCode), Integer.valueOf(this.transactionType), this.transactionId, Integer.valueOf(this.actionType), Integer.valueOf(this.mediaType), this.uuid);
    }

    @Override
    public void onFailure(int code, Throwable throwable) {
        // Failure is logged at wtf level with only bpid, pageCode and actionType; throwable must
        // be non-null because its message is read.
        Logger.tag("data track").wtf(code + ",msg:" + throwable.getMessage() + ",bpid:" + this.bpid + ",pageCode:" + this.pageCode + ",actionType" + this.actionType);
    }
}
