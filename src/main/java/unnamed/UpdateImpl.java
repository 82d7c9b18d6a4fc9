/*
 * Update implementation that never updates: doUpdate returns -1, the getters report auto update
 * off, interval 0 and Wi-Fi-only false, and every setter and stopUpdate does nothing, so settings
 * are not kept.
 */
package unnamed;

import com.dratetor.cleandroid.sdk.i.IUpdate;

public final class UpdateImpl implements IUpdate {
	@Override
	public int doUpdate() {
		return -1;
	}

	@Override
	public boolean isAutoUpdate() {
		return false;
	}

	@Override
	public void setAutoUpdate(boolean isAutoUpdate) {

	}

	@Override
	public long getAutoUpdateInterval() {
		return 0;
	}

	@Override
	public void setAutoUpdateInterval(long interval) {

	}

	@Override
	public boolean isUpdateOnlyByWifi() {
		return false;
	}

	@Override
	public void setUpdateOnlyByWifi(boolean isOnlyByWifi) {

	}

	@Override
	public void stopUpdate() {
	}

}
