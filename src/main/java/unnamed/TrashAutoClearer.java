/*
 * Adapts the cleaning SDK's helper to IAutoClear. Each autoClear call sets the scan type for the
 * given flags, scans, reads the result summary and then clears, returning the size the summary
 * marked as selected. The recycle bin option is switched on in the constructor.
 */
package unnamed;

import android.content.Context;

import com.dratetor.cleandroid.sdk.ResultSummaryInfo;
import com.dratetor.cleandroid.sdk.TrashClearSDKHelper;
import com.dratetor.cleandroid.sdk.i.autoclear.IAutoClear;

public class TrashAutoClearer implements IAutoClear{
    public TrashClearSDKHelper helper;
    public Context context;
    public TrashAutoClearer(Context context) {
        this.context = context;
        helper = new TrashClearSDKHelper(this.context);
        setRecycleBin(true);
    }

    @Override
    public long autoClear(int[] flags) {
        helper.setType(11, flags);
        helper.scan();
        ResultSummaryInfo info =helper.getResultInfo();
        // The summary is read before clear, so the returned size is what the scan selected.
        helper.clear();
        return info.selectedSize;

    }

    @Override
    public void destroy() {
        helper.onDestroy();

    }

    @Override
    public void setRecycleBin(boolean isOpen) {
        // The option value is "1" when open and "0" otherwise.
        helper.setOption("option_recyclebin_type",  String.valueOf(isOpen? 1:0));


    }
}
