/*
 * Immutable-by-convention holder for file-descriptor monitoring settings: a count threshold, a
 * collection interval in milliseconds and a sampling flag, plus a toString for logging.
 */
package fd.config;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * fd config.
 *
 */

public class FdConfig {

    /**
     * When the Robust PatchProxy reports isSupported, toString returns the proxied string.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /** 文件描述符数量阈值. */
    public long fdCountThreshold;

    /** 采集间隔, 单位:毫秒. */
    public long collectIntervalMs;

    /** 是否采样. */
    public boolean sampled;

    /**
     * FdConfig.
     *
     * @param fdCountThreshold 文件描述符数量阈值.
     * @param collectIntervalMs 采集间隔.
     * @param isGray 是否采样.
     */
    public FdConfig(long fdCountThreshold, long collectIntervalMs, boolean isGray) {
        this.fdCountThreshold = fdCountThreshold;
        this.collectIntervalMs = collectIntervalMs;
        // The isGray argument is stored as the sampled flag. Values are taken without range
        // checks.
        this.sampled = isGray;
    }

    /**
     * 获取Config描述.
     *
     * @return 描述.
     */
    @Override
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 95336);
        if (result.isSupported) {
            return (String) result.result;
        }
        // The sampled field is printed under the label isSampled.
        return "FdConfig{" + "fdCountThreshold=" + fdCountThreshold + ", collectIntervalMs=" + collectIntervalMs + ", isSampled=" + sampled + '}';
    }
}
