/*
 * Adapts CallbackSubscriber to BaseResult responses: a result counts as a success only when it is
 * non-null with code 0, and the code and message come straight from the bean.
 */
package unnamed;

import com.valtaza.mobile.library.net.result.BaseResult;

public class ResultCallback3<BEAN extends BaseResult> extends CallbackSubscriber<BEAN> {

    public ResultCallback3(ResultCallback2<BEAN> callback, Class<BEAN> clazz) {
        super(callback, clazz);
    }

    @Override
    public int getResultCode(BEAN result) {
        return result.getCode();
    }

    @Override
    public boolean isSuccess(BEAN result) {
        return result != null && result.getCode() == 0;
    }

    @Override
    public String getResultMessage(BEAN result) {
        return result.getMsg();
    }

}
