/*
 * Holds thresholds and switches for CPU-anomaly detection as public mutable fields.
 * CpuExceptionChecker.exceedsThreshold reads the per-scene maps and the process-wide speed limits
 * to decide whether a sampled speed is too high. Like the other config class, toString defers to
 * PatchProxy before building its own text.
 */
package app.cpu.config;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Map;

public class CpuExceptionConfig {
    public static ChangeQuickRedirect changeQuickRedirect;
    public boolean isOpen = false;
    public boolean isCollectMainThread = false;
    /**
     * These process-wide limits are checked after the scene limits, using strict greater-than, so
     * a speed equal to the limit does not count.
     */
    public double maxProcessBackCpuSpeed = 3.0D;
    public double maxProcessForeCpuSpeed = 6.0D;
    public double maxThreadCpuRate = 0.05D;
    public boolean isCollectAllProcess = false;
    /**
     * Keyed by scene name, and a negative value makes exceedsThreshold skip that scene. Both maps
     * start null and must be set before exceedsThreshold runs, since it calls isEmpty on them.
     */
    public Map<String, Double> backSceneMaxSpeedMap;
    public Map<String, Double> foreSceneMaxSpeedMap;

    public CpuExceptionConfig() {
    }

    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 95205);
        if (result.isSupported) {
            return (String)result.result;
        } else {
            StringBuilder builder = new StringBuilder();
            builder.append("CpuExceptionConfig{");
            builder.append("isOpen=");
            builder.append(this.isOpen);
            builder.append(", isCollectMainThread=");
            builder.append(this.isCollectMainThread);
            builder.append(", maxProcessBackCpuSpeed=");
            builder.append(this.maxProcessBackCpuSpeed);
            builder.append(", maxProcessForeCpuSpeed=");
            builder.append(this.maxProcessForeCpuSpeed);
            builder.append(", maxThreadCpuRate=");
            builder.append(this.maxThreadCpuRate);
            builder.append(", isCollectAllProcess=");
            builder.append(this.isCollectAllProcess);
            builder.append(", backSceneMaxSpeedMap=");
            builder.append(this.backSceneMaxSpeedMap);
            builder.append(", foreSceneMaxSpeedMap=");
            builder.append(this.foreSceneMaxSpeedMap);
            builder.append('}');
            return builder.toString();
        }
    }
}
