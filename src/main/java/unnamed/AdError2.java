/*
 * Immutable pair of an integer error code and a message. Its toString text is what AdTracker sends
 * as the report message on the non-waterfall failure path.
 */
package unnamed;

public class AdError2 {
    public final int errorCode;
    public final String errorMessage;

    public AdError2(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public final int getErrorCode() {
        return errorCode;
    }

    public final String getErrorMessage() {
        return errorMessage;
    }

    @Override
    public String toString() {
        return "AdError(errorCode=" + errorCode + ", errorMessage=" + errorMessage + ')';
    }
}
