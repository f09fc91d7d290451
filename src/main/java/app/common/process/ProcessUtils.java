package app.common.process;

import android.app.Application;
import android.os.Build;

import java.io.FileInputStream;
import java.io.IOException;

/**
 * The name of the current process (read once).
 */
public final class ProcessUtils {
    private static volatile String processName;

    private ProcessUtils() {
    }

    public static String getProcessName() {
        String name = processName;
        if (name == null) {
            name = Build.VERSION.SDK_INT >= 28 ? Application.getProcessName() : readCmdline();
            processName = name;
        }
        return name;
    }

    /** The app's main process is the one whose name has no ":suffix". */
    public static boolean isMainProcess() {
        String name = getProcessName();
        return name == null || name.indexOf(':') < 0;
    }

    private static String readCmdline() {
        try (FileInputStream in = new FileInputStream("/proc/self/cmdline")) {
            byte[] buffer = new byte[256];
            int length = in.read(buffer);
            int end = 0;
            while (end < length && buffer[end] != 0) {
                end++;
            }
            return new String(buffer, 0, Math.max(end, 0), "UTF-8").trim();
        } catch (IOException e) {
            return "";
        }
    }
}
