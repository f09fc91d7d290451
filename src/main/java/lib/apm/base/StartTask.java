package lib.apm.base;

import android.util.Log;

/**
 * Debug builds: run on the log executor after the monitor was initialised; records and logs it.
 */
public final class StartTask implements Runnable {
    private final FallbackUrlBuilder builder;

    public StartTask(FallbackUrlBuilder builder) {
        this.builder = builder;
    }

    @Override
    public void run() {
        builder.initialized = true;
        Log.d("AwemeMonitor", "apm initialized");
    }
}
