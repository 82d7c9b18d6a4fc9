/*
 * Callback for a feedback request that only logs the outcome: the result code on success, or the
 * failure code and exception message.
 */
package unnamed;

import com.valtaza.mobile.library.net.result.BaseResult;

public class FeedbackCallback implements ResultCallback2<BaseResult> {

    /**
     * The helper argument is ignored and no state is kept.
     */
    public FeedbackCallback(ExposureHelper helper) {

    }

    @Override
    public void onSuccess(BaseResult response) {
        Logger.debug("feedback success --------->  " + response.getCode());
    }

    @Override
    public void onFailure(int code, Throwable throwable) {
        Logger.debug(code + " --------->  " + throwable.getMessage());

    }
}
