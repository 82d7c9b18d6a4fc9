package unnamed;

import com.valtaza.mobile.api.IBasicCPUData;

/**
 * A feed item of the Baidu content feed, content or ad; it is drawn by NativeCPUView.
 */
public final class CpuAdWrapper extends AdWrapper<IBasicCPUData> {
    public CpuAdWrapper(IBasicCPUData cpuData) {
        super(cpuData, null, null);
    }

    public IBasicCPUData getCpuData() {
        return data;
    }
}
