package unnamed;

import com.valtaza.mobile.library.net.result.BaseResult;

import java.util.HashMap;

/**
 * Logs the upload outcome with the wifi fields from params. A missing key logs as null.
 */
public final class TrackCallback implements ResultCallback2<BaseResult> {
    public final HashMap params;
    public TrackCallback(HashMap map) {
        this.params = map;
    }
    @Override
    public void onSuccess(BaseResult tResult) {
        Logger.tag("data track")
                .debug("wifi列表统计成功,wflist:%s,wfcssid:%s,wfcmac:%s,prxy:%s", this.params.get("wflist"), this.params.get("wfcssid"), this.params.get("wfcmac"), this.params.get("prxy"));
        // Only success sets wifiDisabled. Both outcomes clear wifiUploaded.
        InstallSourceReporter.wifiDisabled = true;
        InstallSourceReporter.wifiUploaded = false;
    }
    @Override
    public void onFailure(int statusCode, Throwable error) {
        Logger.tag("data track").wtf("wifi列表统计失败,wflist:%s,wfcssid:%s,wfcmac:%s,prxy:%s",
                this.params.get("wflist"), this.params.get("wfcssid"),
                this.params.get("wfcmac"), this.params.get("prxy"));
        InstallSourceReporter.wifiUploaded = false;
    }
}
