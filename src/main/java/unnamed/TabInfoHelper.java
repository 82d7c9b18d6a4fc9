package unnamed;

import com.sofo.ttclean.R;
import com.valtaza.mobile.hotspot.HotSpotFragment;
import com.valtaza.mobile.library.net.result.LoginInfoResult;
import com.valtaza.mobile.main.CleanTabFragment;
import com.valtaza.mobile.main.MainWiFiFragment;
import com.valtaza.mobile.main.SpeedMarketFragment;
import com.valtaza.mobile.main.WiFiMarketFragment;
import com.valtaza.mobile.main_tools.ToolsFragment;
import com.valtaza.mobile.mine.MineFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The main screen's tabs. The server's main UI config picks the "market" style home (boost and
 * WiFi market pages) over the clean and WiFi pages, and adds the news tab when it lists news.
 */
public final class TabInfoHelper {

    public List<TabInfo> getTabList() {
        LoginInfoResult.MainUIConfig config = ConfigCache.getMainUiConfig();
        List<TabInfo> tabs = new ArrayList<>();
        if (config != null && config.isMarketStyle()) {
            tabs.add(new TabInfo(128, "加速", R.drawable.ic_tab_clean_def, R.drawable.ic_tab_clean_sel, 1, new SpeedMarketFragment()));
            tabs.add(new TabInfo(127, "WiFi", R.drawable.ic_tab_wifi_def, R.drawable.ic_tab_wifi_sel, 2, new WiFiMarketFragment()));
        } else {
            tabs.add(new TabInfo(125, "清理", R.drawable.ic_tab_clean_def, R.drawable.ic_tab_clean_sel, 1, new CleanTabFragment()));
            tabs.add(new TabInfo(111, "WiFi", R.drawable.ic_tab_wifi_def, R.drawable.ic_tab_wifi_sel, 2, new MainWiFiFragment()));
        }
        if (config != null && config.getNewsList() != null && !config.getNewsList().isEmpty()) {
            tabs.add(new TabInfo(113, "资讯", R.drawable.ic_tab_news_def, R.drawable.ic_tab_news_sel, 3, new HotSpotFragment()));
        }
        tabs.add(new TabInfo(112, "工具", R.drawable.ic_tab_tools_def, R.drawable.ic_tab_tools_sel, 4, new ToolsFragment()));
        tabs.add(new TabInfo(114, "我的", R.drawable.ic_tab_mine_def, R.drawable.ic_tab_mine_sel, 5, new MineFragment()));
        return tabs;
    }
}
