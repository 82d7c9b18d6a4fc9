// Stand-in for an internal class of the Baidu mobile ads SDK, which the SDK copies in unnamed/
// call; called members only. The ad service is not rebuilt here. Hands the SDK's events to a callback; each event does nothing unless the callback takes it.
package unnamed;

import com.valtaza.mobile.api.IOAdEvent;

public class AdEventHandler {
    public final Callback callback;

    public AdEventHandler(Callback callback) {
        this.callback = callback;
    }

    public abstract static class Callback {
        public String message;

        public void onLoaded(IOAdEvent event) {
        }

        public void onLoadFinished() {
        }

        public void onClicked(IOAdEvent event) {
        }

        public void onShown(IOAdEvent event) {
        }

        public void onClosed(IOAdEvent event) {
        }

        public void onError(String message, int code) {
        }

        public void onErrorCode(int code, String message) {
        }

        public void onProgress(IOAdEvent event) {
        }

        public void onPaused() {
        }

        public void onResumed() {
        }

        public void onSkipped() {
        }

        public void onCompleted() {
        }

        public void onRewarded(IOAdEvent event) {
        }

        public void onDownloadState(String message, boolean done) {
        }

        public void onStatusMessage(String message) {
        }

        public void onInfoMessage(String message) {
        }

        public void onNoticeMessage(String message) {
        }

        public void onStop() {
        }

        public void onStateChanged(String message, boolean on) {
        }

        public void onExtraEvent(IOAdEvent event) {
        }

        public void onRelease() {
        }
    }
}
