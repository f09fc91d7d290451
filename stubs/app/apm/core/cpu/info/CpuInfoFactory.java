// Replaces the performance-monitoring library's (app.apm) CPU info factory; used by
// app/service/factory.
package app.apm.core.cpu.info;

import android.os.Process;
import android.os.SystemClock;

import java.io.BufferedReader;
import java.io.FileReader;

import app.cpu.CpuInfo;

/** Reads this process's CPU use and the first core's clock. */
public final class CpuInfoFactory {
    private CpuInfoFactory() {
    }

    public static CpuInfo create() {
        return new CpuInfo() {
            /** The share of all cores' time that this process has used since it started. */
            @Override
            public double getCpuRate() {
                long elapsed = SystemClock.elapsedRealtime() - Process.getStartElapsedRealtime();
                if (elapsed <= 0) {
                    return 0;
                }
                return (double) Process.getElapsedCpuTime() / elapsed / Runtime.getRuntime().availableProcessors();
            }

            /** The first core's current clock in kHz, or 0 when it can't be read. */
            @Override
            public double getCpuSpeed() {
                try (BufferedReader reader = new BufferedReader(new FileReader("/sys/devices/system/cpu/cpu0/cpufreq/scaling_cur_freq"))) {
                    return Double.parseDouble(reader.readLine().trim());
                } catch (Exception e) {
                    return 0;
                }
            }
        };
    }
}
