/*
 * Contract for a grid item holding a MainItemResult, with refresh, exposure reporting and guide
 * display hooks.
 */
package unnamed;

import com.valtaza.mobile.library.net.result.MainItemResult;

public interface GridItemView {
    MainItemResult getMainInfo();

    boolean isExposable();

    boolean isGuideShown();

    void refresh();

    void reportExposure();

    void setMainInfo(MainItemResult mainItemResult);

    void showGuide();

    void startGuideAnim();
}
