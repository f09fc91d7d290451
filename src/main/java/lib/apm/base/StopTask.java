package lib.apm.base;

import android.util.Log;

/**
 * Debug builds: run on the log executor after the monitor was started; records and logs it.
 */
public final class StopTask implements Runnable {
    private final FallbackUrlBuilder builder;

    public StopTask(FallbackUrlBuilder builder) {
        this.builder = builder;
    }

    @Override
    public void run() {
        builder.started = true;
        Log.d("AwemeMonitor", "apm started, initialized before: " + builder.initialized);
    }
}
