package com.valtaza.mobile.library.ad.feed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Where a feed sits, for its reports: the feed's position id, the position ids of its request and
 * of its other ads, the channel and page it is shown in, and the key of its transaction uuid.
 */
public final class FeedPositionData implements Parcelable {
    public final int feedPositionId;
    public final String requestPositionId;
    public final String adPositionId;
    public final int channelId;
    public final int pageId;
    public final int uuidKey;

    public FeedPositionData(int feedPositionId, String requestPositionId, String adPositionId,
                            int channelId, int pageId, int uuidKey) {
        this.feedPositionId = feedPositionId;
        this.requestPositionId = requestPositionId;
        this.adPositionId = adPositionId;
        this.channelId = channelId;
        this.pageId = pageId;
        this.uuidKey = uuidKey;
    }

    public int getFeedPositionId() {
        return feedPositionId;
    }

    public String getRequestPositionId() {
        return requestPositionId;
    }

    public String getAdPositionId() {
        return adPositionId;
    }

    public int getChannelId() {
        return channelId;
    }

    public int getPageId() {
        return pageId;
    }

    public int getUuidKey() {
        return uuidKey;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(feedPositionId);
        dest.writeString(requestPositionId);
        dest.writeString(adPositionId);
        dest.writeInt(channelId);
        dest.writeInt(pageId);
        dest.writeInt(uuidKey);
    }

    public static final Creator<FeedPositionData> CREATOR = new Creator<FeedPositionData>() {
        @Override
        public FeedPositionData createFromParcel(Parcel in) {
            return new FeedPositionData(in.readInt(), in.readString(), in.readString(), in.readInt(), in.readInt(), in.readInt());
        }

        @Override
        public FeedPositionData[] newArray(int size) {
            return new FeedPositionData[size];
        }
    };
}
