package unnamed;

import android.view.View;

import com.valtaza.mobile.entity.GarbageScanInfo;

/**
 * The junk header of the clean tab, in any of its styles: its clean entries and the scan, found
 * and cleaned states. The steps that only some styles show do nothing by default.
 */
public interface CleanListView {
    void setCleanBtnListener(View.OnClickListener listener);

    void setCleanSizeClickListener(View.OnClickListener listener);

    void setCleanPathClickListener(View.OnClickListener listener);

    View getCleanBtn();

    View getCleanSizeView();

    View getCleanPathView();

    int getState();

    void updateScanInfo(GarbageScanInfo info);

    void setScanFinishState(GarbageScanInfo info);

    void setCleanFinishState(long cleanedSize);

    default void showScanning() {
    }

    default void onStateChanged(int state) {
    }

    default void startScan() {
    }

    default void setScanProgress(int progress) {
    }

    default void setScanStartState() {
    }

    default void setClearType(int clearType) {
    }
}
