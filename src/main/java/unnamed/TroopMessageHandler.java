/*
 * Routes ad messages by their what code to an AdMessageSink. Other codes are ignored and reported
 * as unhandled.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

public class TroopMessageHandler implements Handler.Callback{
    public final AdMessageSink doHandler;

    public TroopMessageHandler(AdMessageSink doHandler){
        this.doHandler = doHandler;
    }

    @Override
    public boolean handleMessage(Message msg) {
        boolean b = false;
        // 1 is handled here, 2 is passed on to the sink's listener
        switch (msg.what){
            case 1:
                // For codes 1 and 2, obj must be an AdMessage; otherwise the cast throws
                // ClassCastException.
                AdMessage adMessage = (AdMessage) msg.obj;
                doHandler.handle(adMessage);
                b = true;
                break;
            case 2:
                adMessage = (AdMessage) msg.obj;
                doHandler.listener.onMessage(adMessage);
                // Returning false lets the Handler also run its own handleMessage for this
                // message.
                b = false;
                break;
            default:
                break;
        }
        return b;
    }
}
