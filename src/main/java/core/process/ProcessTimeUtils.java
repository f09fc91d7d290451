package core.process;

import app.io2.IoUtils;
import app.trace.collector.ClockTicks;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;

/**
 * CPU time of this process as the kernel counts it, in clock ticks, and the tick rate.
 */
public final class ProcessTimeUtils {
    private ProcessTimeUtils() {
    }

    /**
     * User plus system time of this process in clock ticks (utime and stime of /proc/self/stat);
     * 0 when the file cannot be read.
     */
    public static long getProcessCpuTime() {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(new FileInputStream("/proc/self/stat")), 1000);
            String line = reader.readLine();
            if (line == null) {
                return 0L;
            }
            // The fields after the name in parentheses start with the state: state is index 0,
            // so utime and stime are indexes 11 and 12.
            String[] fields = line.substring(line.lastIndexOf(')') + 2).split(" ");
            return Long.parseLong(fields[11]) + Long.parseLong(fields[12]);
        } catch (Exception e) {
            return 0L;
        } finally {
            IoUtils.closeQuietly(reader);
        }
    }

    /**
     * The kernel's clock ticks per second (sysconf _SC_CLK_TCK), asked once by {@link ClockTicks};
     * defaultValue when the system gives no usable value.
     */
    public static long getClockTicksPerSecond(long defaultValue) {
        return ClockTicks.getClockTicks(defaultValue);
    }
}
