package unnamed;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.valtaza.mobile.api.IBasicCPUData;

/**
 * One row of a feed: 1001 content, 1002 an ad of the content feed, 1003 a place for another ad,
 * filled once that ad is rendered. isExposed is set once the row has been seen.
 */
public final class FeedItem implements MultiItemEntity {
    public AdWrapper<?> adWrapper;
    public final int itemType;
    public boolean exposed;

    public FeedItem(AdWrapper<?> adWrapper, int itemType) {
        this.adWrapper = adWrapper;
        this.itemType = itemType;
    }

    public AdWrapper<?> getAdWrapper() {
        return adWrapper;
    }

    public void setAdWrapper(AdWrapper<?> adWrapper) {
        this.adWrapper = adWrapper;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public int getFeedType() {
        return itemType;
    }

    public IBasicCPUData getCpuData() {
        return adWrapper instanceof CpuAdWrapper ? ((CpuAdWrapper) adWrapper).getCpuData() : null;
    }

    public AdFlyweight getAdData() {
        return adWrapper != null && adWrapper.data instanceof AdFlyweight ? (AdFlyweight) adWrapper.data : null;
    }

    public boolean isExposed() {
        return exposed;
    }

    public void setExposed(boolean exposed) {
        this.exposed = exposed;
    }
}
