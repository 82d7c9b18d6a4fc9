/*
 * Exposes the SDK's IVideoClear interface on top of VideoScanManager, so callers depend only on
 * the interface; each wrapper owns its own manager, so separate wrappers scan and clear
 * independently.
 */
package unnamed;

import android.content.Context;

import com.dratetor.cleandroid.sdk.i.videoclear.ICallbackVideoClear;
import com.dratetor.cleandroid.sdk.i.videoclear.ICallbackVideoScan;
import com.dratetor.cleandroid.sdk.i.videoclear.IVideoClear;
import com.dratetor.cleandroid.sdk.i.videoclear.VideoCategory;
import com.dratetor.cleandroid.sdk.i.videoclear.VideoInfo;

import java.util.List;

/**
 * Pass-through IVideoClear: every call goes to a VideoScanManager that this wrapper creates in
 * its constructor.
 */
public class VideoClearWrapper implements IVideoClear {

	public final VideoScanManager manager;

	public VideoClearWrapper(Context context) {
		manager = new VideoScanManager(context);
	}

	@Override
	public void cancelScan() {
		manager.cancelScan();
	}

	@Override
	public int clear(List<VideoInfo> videos, ICallbackVideoClear callbackVideoClear) {
		// The returned int comes straight from the manager, and the callback is handed over
		// unchanged for the manager to report clearing.
		return manager.clear(videos, callbackVideoClear);
	}

	@Override
	public void destroy() {
		manager.destroy();
	}

	@Override
	public List<VideoCategory> getAppVideoList() {
		return manager.getAppVideoList();
	}

	@Override
	public boolean isScanning() {
		return manager.isScanning();
	}

	@Override
	public int scan(ICallbackVideoScan callbackScan) {
		return manager.scan(callbackScan);
	}

	@Override
	public void setSystemDelete(IVideoClear.ISystemDelete delete) {
		// The system-delete hook is passed on to the manager; this wrapper keeps no copy.
		manager.setSystemDelete(delete);
	}
}
