/*
 * A Runnable that delivers one IOAdEvent to the matching method of owner.callback, chosen by
 * comparing the event's type string with the AdEventTypes constants in an if/else chain. A null
 * event, an empty type or a type matching no constant does nothing. Most branches pass the whole
 * event or no arguments. The failure and error branches unpack "error_message" and "error_code"
 * from the event's data map, and the download-state and state-changed branches turn the event code
 * into a boolean.
 */
package unnamed;

import android.text.TextUtils;

import com.valtaza.mobile.api.IOAdEvent;

import java.util.HashMap;

public class AdEventDispatcher implements Runnable {
    /**
     * Every branch dereferences owner.callback without a null check, so the owner must hold a
     * non-null callback before run is called.
     */
    public final AdEventHandler owner;
    public final IOAdEvent event;

    public AdEventDispatcher(AdEventHandler owner, IOAdEvent event) {
        this.owner = owner;
        this.event = event;
    }

    @Override
    public void run() {
        if (event != null && !TextUtils.isEmpty(event.getType())) {
            String type = event.getType();
            if (AdEventTypes.AD_LOADED.equals(type)) {
                owner.callback.onLoaded(event);
            } else if (AdEventTypes.AD_TITLE.equals(type)) {
                // The message is stored on the callback before onLoadFinished so that the callback
                // can read it during that call.
                owner.callback.message = event.getMessage();
                owner.callback.onLoadFinished();
            } else if (AdEventTypes.AD_CLICKED.equals(type)) {
                owner.callback.onClicked(event);
            } else if (AdEventTypes.AD_SHOWN.equals(type)) {
                owner.callback.onShown(event);
            } else if (AdEventTypes.AD_CLOSED.equals(type)) {
                owner.callback.onClosed(event);
            } else if (AdEventTypes.AD_FAILED.equals(type)) {
                // These defaults (0 and "") survive only when the data map is null. A present map
                // without "error_message" replaces the message with null.
                int code = 0;
                String message = "";
                // Get error details from event data
                @SuppressWarnings("unchecked")
                HashMap<String, Object> data = (HashMap<String, Object>) event.getData();
                if (data != null) {
                    message = (String) data.get("error_message");
                    Object code1 = data.get("error_code");
                    if (code1 == null) {
                        code1 = 0;
                    }
                    // The cast unboxes an Integer, so "error_code" must be stored as an Integer.
                    // For example, Integer 3 gives code 3, while a Long or String value throws
                    // ClassCastException inside run.
                    code = (int) code1;
                }
                // AD_FAILED calls onError(message, code), while AD_ERROR below calls
                // onErrorCode(code, message) with the arguments in the opposite order.
                owner.callback.onError(message, code);
            } else if (AdEventTypes.AD_ERROR.equals(type)) {
                int code = 0;
                String message = "";
                // Get error details from event data
                HashMap<String, Object> data = (HashMap<String, Object>) event.getData();
                if (data != null) {
                    message = (String) data.get("error_message");
                    Object code1 = data.get("error_code");
                    if (code1 == null) {
                        code1 = 0;
                    }
                    code = (int) code1;
                }
                owner.callback.onErrorCode(code, message);
            } else if (AdEventTypes.AD_PROGRESS.equals(type)) {
                owner.callback.onProgress(event);
            } else if (AdEventTypes.AD_PAUSED.equals(type)) {
                owner.callback.onPaused();
            } else if (AdEventTypes.AD_RESUMED.equals(type)) {
                owner.callback.onResumed();
            } else if (AdEventTypes.AD_SKIPPED.equals(type)) {
                owner.callback.onSkipped();
            } else if (AdEventTypes.AD_COMPLETED.equals(type)) {
                owner.callback.onCompleted();
            } else if (AdEventTypes.AD_REWARDED.equals(type)) {
                owner.callback.onRewarded(event);
            } else if (AdEventTypes.AD_DOWNLOAD_STATE.equals(type)) {
                // Only an event code of exactly 1 becomes true; 0, 2 or any other code becomes
                // false. The state-changed branch uses the same rule.
                owner.callback.onDownloadState(event.getMessage(), 1 == event.getCode());

            } else if (AdEventTypes.AD_STATUS_MESSAGE.equals(type)) {
                owner.callback.onStatusMessage(event.getMessage());
            } else if (AdEventTypes.AD_INFO_MESSAGE.equals(type)) {
                owner.callback.onInfoMessage(event.getMessage());
            } else if (AdEventTypes.AD_NOTICE_MESSAGE.equals(type)) {
                owner.callback.onNoticeMessage(event.getMessage());
            } else if (AdEventTypes.AD_STOP.equals(type)) {
                owner.callback.onStop();
            } else if (AdEventTypes.AD_STATE_CHANGED.equals(type)) {
                owner.callback.onStateChanged(event.getMessage(), 1 == event.getCode());
            } else if (AdEventTypes.AD_EXTRA_EVENT.equals(type)) {
                owner.callback.onExtraEvent(event);
            } else if (AdEventTypes.AD_RELEASE.equals(type)) {
                owner.callback.onRelease();
            }
        }
    }
}
