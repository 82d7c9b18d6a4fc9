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

    public DataTrackCallback(int i, int i2, int i3, String str, int i4, int i5, String str2) {
        this.bpid = i;
        this.pageCode = i2;
        this.transactionType = i3;
        this.transactionId = str;
        this.actionType = i4;
        this.mediaType = i5;
        this.uuid = str2;
    }

    @Override
    public void onSuccess(BaseResult baseResult) {
        Logger.tag("data track").debug("信息流打点成功, bpid:%s, page:%s, transactionType:%s,transactionId:%s,actionType:%s, mediaType:%s, uuid:%s", Integer.valueOf(this.bpid), Integer.valueOf(this.pageCode), Integer.valueOf(this.transactionType), this.transactionId, Integer.valueOf(this.actionType), Integer.valueOf(this.mediaType), this.uuid);
    }

    @Override
    public void onFailure(int i, Throwable th) {
        Logger.tag("data track").wtf(i + ",msg:" + th.getMessage() + ",bpid:" + this.bpid + ",pageCode:" + this.pageCode + ",actionType" + this.actionType);
    }
}
