/*
 * Callback for a tracking request that only writes logs. On success it writes a debug line under
 * the "data track" tag with all seven constructor values. On failure it writes a wtf-level line
 * with the code, the throwable's message, the slot id, the page and the action type. The fields
 * are final, set once by the constructor, and read only by these two log calls.
 */
package unnamed;

import com.valtaza.mobile.library.net.result.BaseResult;

public final class AdTrackCallback2 implements ResultCallback2<BaseResult> {
    public final int actionType;
    public final String slotId;
    public final int result;
    public final String transactionId;
    public final int transactionType;
    public final String uuid;
    public final int page;

    @Override // unnamed.ResultCallback2
    public void onSuccess(BaseResult baseResult) {
        // The boxed values fill the %s placeholders in this order: slot id, page, transaction
        // type, transaction id, action type, result, uuid.
        Logger.tag("data track").debug("瀑布流广告打点成功, slotId:%s, page:%s, transactionType:%s,transactionId:%s,actionType:%s, result:%s, uuid:%s", this.slotId, Integer.valueOf(this.page), Integer.valueOf(this.transactionType), this.transactionId, Integer.valueOf(this.actionType), Integer.valueOf(this.result), this.uuid);
    }

    @Override // unnamed.ResultCallback2
    public void onFailure(int code, Throwable throwable) {
        // throwable.getMessage() is called without a null check, so onFailure expects a non-null
        // throwable.
        Logger.tag("data track").wtf("瀑布流广告打点失败,code:" + code + ",msg:" + throwable.getMessage() + ",slotid:" + this.slotId + ",pageCode:" + this.page + ",actionType" + this.actionType);
    }

    public AdTrackCallback2(String slotId, int page, int transactionType, String transactionId, int actionType, int result, String uuid) {
        this.slotId = slotId;
        this.page = page;
        this.transactionType = transactionType;
        this.transactionId = transactionId;
        this.actionType = actionType;
        this.result = result;
        this.uuid = uuid;
    }
}
