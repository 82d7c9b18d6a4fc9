/*
 * Binder interface with one callback that receives a DataBuffer.
 */
package unnamed;

import android.os.IInterface;

import cn.asus.push.DataBuffer;

public interface IDataCallback extends IInterface {


    public abstract void call(DataBuffer dataBuffer);
}
