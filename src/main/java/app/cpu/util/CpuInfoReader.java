package app.cpu.util;

import android.os.Build;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the CPU's description and per-core frequency statistics from the kernel's files.
 */
public class CpuInfoReader {

    /** The model read once from /proc/cpuinfo; null until read. */
    private static volatile String cpuModel;

    /**
     * The CPU model: the "Hardware" line of /proc/cpuinfo (or its "model name"), else the board's
     * hardware name.
     */
    public static String getCpuModel() {
        String model = cpuModel;
        if (model != null) {
            return model;
        }
        model = "";
        for (String line : readLines(new File("/proc/cpuinfo"))) {
            int colon = line.indexOf(':');
            if (colon < 0) {
                continue;
            }
            String key = line.substring(0, colon).trim();
            if ("Hardware".equals(key) || ("model name".equals(key) && model.isEmpty())) {
                model = line.substring(colon + 1).trim();
            }
        }
        if (TextUtils.isEmpty(model)) {
            model = Build.HARDWARE == null ? "" : Build.HARDWARE;
        }
        cpuModel = model;
        return model;
    }

    /** How many cores the kernel lists (cpu0, cpu1, ...), at least 1. */
    public static int getCoreCount() {
        File[] cores = new File("/sys/devices/system/cpu/").listFiles(
                (dir, name) -> name.matches("cpu[0-9]+"));
        return cores == null || cores.length == 0 ? Math.max(1, Runtime.getRuntime().availableProcessors()) : cores.length;
    }

    /**
     * The core's time_in_state lines as {frequency (kHz), time (10 ms units)} pairs; empty when the
     * kernel gives no statistics for it.
     */
    public static List<long[]> readTimeInState(int core) {
        List<long[]> result = new ArrayList<>();
        File file = new File("/sys/devices/system/cpu/cpu" + core + "/cpufreq/stats/time_in_state");
        for (String line : readLines(file)) {
            String[] parts = line.trim().split("\\s+");
            if (parts.length < 2) {
                continue;
            }
            try {
                result.add(new long[]{Long.parseLong(parts[0]), Long.parseLong(parts[1])});
            } catch (NumberFormatException ignored) {
                // a malformed line is skipped
            }
        }
        return result;
    }

    private static List<String> readLines(File file) {
        List<String> lines = new ArrayList<>();
        if (!file.canRead()) {
            return lines;
        }
        try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
            String line;
            while ((line = reader.readLine()) != null) {
                lines.add(line);
            }
        } catch (Exception ignored) {
            // unreadable on this device: nothing is known
        }
        return lines;
    }
}
