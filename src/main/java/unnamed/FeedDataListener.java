package unnamed;

import com.valtaza.mobile.api.IBasicCPUData;

import java.util.List;

/**
 * Receives each page of a feed, or the failure to load it.
 */
public interface FeedDataListener {
    void showFeedList(List<IBasicCPUData> dataList);

    void onLoadError(int adPosition, String msg);
}
