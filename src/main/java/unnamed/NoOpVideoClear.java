/*
 * Implements the video clear interface with methods that do nothing: scan and clear return 0
 * without calling their callbacks, isScanning is always false, and getAppVideoList returns null
 * rather than an empty list.
 */
package unnamed;

import com.dratetor.cleandroid.sdk.i.videoclear.ICallbackVideoClear;
import com.dratetor.cleandroid.sdk.i.videoclear.ICallbackVideoScan;
import com.dratetor.cleandroid.sdk.i.videoclear.IVideoClear;
import com.dratetor.cleandroid.sdk.i.videoclear.VideoCategory;
import com.dratetor.cleandroid.sdk.i.videoclear.VideoInfo;

import java.util.List;

public final class NoOpVideoClear implements IVideoClear {

    @Override
    public void setSystemDelete(IVideoClear.ISystemDelete l) {

    }

    @Override
    public int scan(ICallbackVideoScan l) {
        return 0;

    }

    @Override
    public int clear(List<VideoInfo> videos, ICallbackVideoClear l) {
        return 0;

    }

    @Override
    public boolean isScanning() {
        return false;
    }

    @Override
    public List<VideoCategory> getAppVideoList() {
        return null;
    }

    @Override
    public void cancelScan() {
    }

    @Override
    public void destroy() {

    }

}
