// Stand-in for an internal class of the Baidu mobile ads SDK, which the SDK copies in unnamed/
// call; called members only. The ad service is not rebuilt here. The names of the SDK's events.
package unnamed;

public final class AdEventTypes {
    public static final String AD_LOADED = "AdLoaded";
    public static final String AD_TITLE = "AdTitle";
    public static final String AD_CLICKED = "AdClicked";
    public static final String AD_SHOWN = "AdShown";
    public static final String AD_CLOSED = "AdClosed";
    public static final String AD_FAILED = "AdFailed";
    public static final String AD_ERROR = "AdError";
    public static final String AD_PROGRESS = "AdProgress";
    public static final String AD_PAUSED = "AdPaused";
    public static final String AD_RESUMED = "AdResumed";
    public static final String AD_SKIPPED = "AdSkipped";
    public static final String AD_COMPLETED = "AdCompleted";
    public static final String AD_REWARDED = "AdRewarded";
    public static final String AD_DOWNLOAD_STATE = "AdDownloadState";
    public static final String AD_STATUS_MESSAGE = "AdStatusMessage";
    public static final String AD_INFO_MESSAGE = "AdInfoMessage";
    public static final String AD_NOTICE_MESSAGE = "AdNoticeMessage";
    public static final String AD_STOP = "AdStop";
    public static final String AD_STATE_CHANGED = "AdStateChanged";
    public static final String AD_EXTRA_EVENT = "AdExtraEvent";
    public static final String AD_RELEASE = "AdRelease";

    private AdEventTypes() {
    }
}
