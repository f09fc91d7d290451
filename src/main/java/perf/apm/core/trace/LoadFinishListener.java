package perf.apm.core.trace;

import android.os.Trace;

/** Named trace sections of the performance monitor (shown in system traces). */
public final class LoadFinishListener {
    private LoadFinishListener() {
    }

    public static void beginTrace(String name) {
        if (name != null) {
            Trace.beginSection(name);
        }
    }

    public static void endTrace(String name) {
        if (name != null) {
            Trace.endSection();
        }
    }
}
