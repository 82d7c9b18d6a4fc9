package unnamed;

import android.text.TextUtils;

import com.bd.mobpack.internal.aw;

/**
 * Description: error message helper.
 */
public class ErrorMessageHelper {
    public volatile static ErrorMessageHelper instance;

    public ErrorMessageHelper() {
        LogHelper.getInstance();
    }

    /**
     * Double-checked locking. The volatile field ensures other threads only see a fully
     * constructed instance, and the lock is taken only while it is still null.
     */
    public static ErrorMessageHelper getInstance() {
        if (instance == null) {
            synchronized (ErrorMessageHelper.class) {
                if (instance == null) {
                    instance = new ErrorMessageHelper();
                }
            }
        }
        return instance;
    }


    /**
     * Formats the given error.
     *
     * @param error The error instance.
     * @param msg   Reference messages.
     * @return The formatted error message string, or an empty string if the error is null.
     */
    public String formatError(aw error, String msg) {
        if (null == error) {
            return "";
        }
        // Appending "" converts the code to a string for buildErrorMessage.
        return buildErrorMessage(error.b() + "", error.c(), msg);
    }

    /**
     * Builds an error description from the non-empty parts.
     *
     * @param errorCode error code
     * @param errorDesc error message
     * @param msg       Description(extra information)
     * @return Combinated error description text.
     */
    public String buildErrorMessage(String errorCode, String errorDesc,
                                    String msg) {
        // Each part is added only when non-empty; TextUtils.isEmpty treats null as empty. For
        // example ("5", null, "x") gives "ErrorCode: [5]; Extra: [x];", and all-empty input gives
        // "".
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(errorCode)) {
            sb.append("ErrorCode: [").append(errorCode).append("];");
        }

        if (!TextUtils.isEmpty(errorDesc)) {
            sb.append("ErrorDesc: [").append(errorDesc).append("];");
        }

        if (!TextUtils.isEmpty(msg)) {
            sb.append(" Extra: [").append(msg).append("];");
        }
        return sb.toString();
    }

}
