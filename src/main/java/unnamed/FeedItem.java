package unnamed;

import com.chad.library.adapter.base.entity.MultiItemEntity;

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

    public boolean isExposed() {
        return exposed;
    }

    public void setExposed(boolean exposed) {
        this.exposed = exposed;
    }
}
