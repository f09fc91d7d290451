package app.crash.core.runtime;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * The crash SDK's background thread: its retries are posted here, and its scheduled tasks run on
 * {@link #taskConfig}, the thread's handler.
 */
public final class NpthCore {

    private static volatile NpthCore instance;

    public final Handler taskConfig;

    private NpthCore() {
        HandlerThread thread = new HandlerThread("npth-core");
        thread.start();
        taskConfig = new Handler(thread.getLooper());
    }

    public static NpthCore getInstance() {
        if (instance == null) {
            synchronized (NpthCore.class) {
                if (instance == null) {
                    instance = new NpthCore();
                }
            }
        }
        return instance;
    }

    public void postDelayed(Runnable task, long delayMillis) {
        taskConfig.postDelayed(task, delayMillis);
    }
}
