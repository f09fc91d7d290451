/*
 * Measures the process's CPU speed by reading process CPU time before and after a blocking 360 ms
 * sleep, then scaling the difference by the elapsed wall time.
 */
package app.cpu.detect;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import core.process.ProcessTimeUtils;

/**
 *  cpu 速率窥探者
 */
public class CpuSpeedProbe {
    public static ChangeQuickRedirect changeQuickRedirect;

    public CpuSpeedProbe() {
    }

    public static double sampleCpuSpeed() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], (Object)null, changeQuickRedirect, true, 95229);
        if (result.isSupported) {
            return (Double)result.result;
        } else {
            long millis = System.currentTimeMillis();
            long cpuTime = ProcessTimeUtils.getProcessCpuTime();

            try {
                // Interruption is swallowed, so the interrupt flag is lost and the shorter elapsed
                // time is still used.
                Thread.sleep(360L);
            } catch (InterruptedException e) {
            }

            // 采样间隔内进程 cpu 时间与墙钟时间之比，再按时钟频率换算
            cpuTime = ProcessTimeUtils.getProcessCpuTime() - cpuTime;
            millis = System.currentTimeMillis() - millis;
            // Converts ticks per wall second into a multiple of the clock rate. At 100 ticks/s, 72
            // ticks over 360 ms gives 200 / 100 = 2.0.
            return (double)cpuTime * 1000.0D / (double)millis / (double)ProcessTimeUtils.getClockTicksPerSecond(100L);
        }
    }
}
