/*
 * Handler on the given looper that turns message codes into calls on the clear callback taken from
 * ProcessClearController2: 4 reports progress, 2 calls onFinished(0) and 3 calls onFinished(1).
 * Other codes are only logged. Because dispatchMessage is overridden, handleMessage and posted
 * Runnables are never run. The callback is fetched again on each message, so a callback that is
 * set or cleared later is seen.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * 进度消息处理器
 * 用于在进程清理过程中处理进度更新、完成和取消等消息
 */
public class ProgressMessageHandler extends Handler {
    // 外部进程清理控制器引用
    public final ProcessClearController2 listener;

    /**
     * 构造函数
     *
     * @param listener 进程清理控制器实例
     * @param looper 消息循环
     */
    public ProgressMessageHandler(ProcessClearController2 listener, Looper looper) {
        super(looper);
        this.listener = listener;
    }

    /**
     * 分发消息处理
     * 根据消息类型执行相应的操作
     *
     * @param msg 待处理的消息
     */
    @Override
    public void dispatchMessage(Message msg) {
        Logger.info("dispatchMessage msg.what=" + msg.what);
        switch (msg.what) {
            case 4:
                // obj must be a String or the cast throws; the name is only logged and never
                // passed on.
                String tempApp = (String) msg.obj;
                int pos = msg.arg1;
                int max = msg.arg2;
                Logger.info("MSG_UPDATE_PROGRESSBAR pos=" + msg.arg1 + " max=" + msg.arg2 + " name=" + tempApp);
                if (ProcessClearController2.getClearCallback(listener) != null) {
                    // Only position and max reach the callback; the name argument is always null
                    // and the last argument is always -1.
                    ProcessClearController2.getClearCallback(listener).onProgress(pos, max, null, -1);
                }
                break;
            case 2:
                Logger.info("MSG_KILL_FINISH");
                if (ProcessClearController2.getClearCallback(listener) != null) {
                    ProcessClearController2.getClearCallback(listener).onFinished(0);
                }
                break;
            case 3:
                Logger.info("MSG_KILL_CANCEL");
                if (ProcessClearController2.getClearCallback(listener) != null) {
                    ProcessClearController2.getClearCallback(listener).onFinished(1);
                }
                break;
        }
    }
}
