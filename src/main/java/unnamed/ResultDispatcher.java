/*
 * Runnable that passes a loader's stored LottieResult to its failure or success listeners, doing
 * nothing when no result has been stored yet.
 */
package unnamed;

import com.airbnb.lottie.LottieResult;

public class ResultDispatcher implements Runnable {

    public final ResultLoader loader;

    public ResultDispatcher(ResultLoader loader) {
        this.loader = loader;
    }

    @Override
    public void run() {
        if (ResultLoader.getResult(loader) == null) {
            return;
        }

        LottieResult result = ResultLoader.getResult(loader);

        // An exception takes precedence; the value is passed on only when there is none.
        if (result.getException() != null) {
            ResultLoader.notifyFailure(loader, result.getException());
        } else {
            ResultLoader.notifySuccess(loader, result.getValue());
        }
    }
}
