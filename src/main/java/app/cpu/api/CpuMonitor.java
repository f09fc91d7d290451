/*
 * Defines the contract for a CPU monitor and the two value types it returns. A caller gets an
 * instance, calls start (which returns the monitor itself so calls can chain), then queries usage,
 * speed, power-save state or a full status snapshot, and calls stop when done. CpuTimePercent is a
 * mutable bag of per-core-group floats with its own string form. CpuStatus is a plain snapshot
 * that CpuMonitorImpl.getCpuStatus fills field by field on each call.
 */
package app.cpu.api;

import app.cpu.config.CpuConfig;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * CPU 监控模块接口
 */

public interface CpuMonitor {

    /**
     * 配置类
     */
    CpuConfig getConfig();

    /**
     * 启动模块
     */
    CpuMonitor start();

    /**
     * 停止模块
     */
    void stop();

    /**
     * 获取模块所有状态信息
     */
    CpuStatus getCpuStatus();

    /**
     * CPU是否处于监控状态
     */
    boolean isMonitoring();

    /**
     * CPU核心数
     */
    int getCoreCount();

    /**
     * 获取 CPU 使用率
     */
    CpuTimePercent getCpuTimePercent();

    /**
     * CPU 省电状态，开启=1，关闭=0
     */
    int getPowerSaveState();

    /**
     * CPU 频率
     */
    float getCpuSpeed();

    /**
     * 判断是否处于异常状态。
     * <p>
     * 如果 CPU 频率超过指定值，认为任务处于异常状态。
     *
     * @param cpuSpeed 当前 CPU 频率
     */
    boolean isAbnormalProcess(float cpuSpeed);

    /**
     * CPU 使用率
     */
    class CpuTimePercent {
        /**
         * Static, so it is shared by every instance; toString hands it to PatchProxy along with
         * the instance before running its own body.
         */
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Fifteen public floats, five per core group (small, middle, big). Nothing in this class
         * computes, validates or bounds them; the instance from CpuMonitorImpl.getCpuTimePercent
         * comes from LoadSampler.getCpuTimeDetail.
         */
        public float bigCoreHigh;

        public float bigCoreLow;

        public float bigCoreMidHigh;

        public float bigCoreMidLow;

        public float bigCoreSum;

        public float middleCoreHigh;

        public float middleCoreLow;

        public float middleCoreMidHigh;

        public float middleCoreMidLow;

        public float middleCoreSum;

        public float smallCoreHigh;

        public float smallCoreLow;

        public float smallCoreMidHigh;

        public float smallCoreMidLow;

        public float smallCoreSum;

        /**
         * Leaves every float at the Java default of 0.0 until a caller assigns it.
         */
        public CpuTimePercent() {
        }

        @Override
        public String toString() {
            // When PatchProxy reports the call as supported, its result string is returned and the
            // formatting below never runs.
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 120622);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
            // Output order is small, middle, big, and within each group Low, MidLow, MidHigh,
            // High, then Sum, not declaration order. A freshly built instance prints
            // CpuTimePercent{smallCoreLow=0.0, smallCoreMidLow=0.0, ...} with every value 0.0.
            StringBuilder sb = new StringBuilder();
            sb.append("CpuTimePercent{smallCoreLow=");
            sb.append(this.smallCoreLow);
            sb.append(", smallCoreMidLow=");
            sb.append(this.smallCoreMidLow);
            sb.append(", smallCoreMidHigh=");
            sb.append(this.smallCoreMidHigh);
            sb.append(", smallCoreHigh=");
            sb.append(this.smallCoreHigh);
            sb.append(", smallCoreSum=");
            sb.append(this.smallCoreSum);
            sb.append(", middleCoreLow=");
            sb.append(this.middleCoreLow);
            sb.append(", middleCoreMidLow=");
            sb.append(this.middleCoreMidLow);
            sb.append(", middleCoreMidHigh=");
            sb.append(this.middleCoreMidHigh);
            sb.append(", middleCoreHigh=");
            sb.append(this.middleCoreHigh);
            sb.append(", middleCoreSum=");
            sb.append(this.middleCoreSum);
            sb.append(", bigCoreLow=");
            sb.append(this.bigCoreLow);
            sb.append(", bigCoreMidLow=");
            sb.append(this.bigCoreMidLow);
            sb.append(", bigCoreMidHigh=");
            sb.append(this.bigCoreMidHigh);
            sb.append(", bigCoreHigh=");
            sb.append(this.bigCoreHigh);
            sb.append(", bigCoreSum=");
            sb.append(this.bigCoreSum);
            sb.append('}');
            return sb.toString();
        }
    }

    /**
     * CPU 信息
     */
    class CpuStatus {

        /**
         * Holds no logic and is never updated in place; each CpuMonitorImpl.getCpuStatus call
         * creates a new instance and assigns each field once.
         */
        public int powerSaveState;
        public float cpuSpeed;
        public String cpuModel;
        public int coreCount;

        /**
         * In CpuMonitorImpl.getCpuStatus this is filled from the battery monitor's isCharging
         * result.
         */
        public boolean isSampling;

        public int thermalStatus;
    }
}
