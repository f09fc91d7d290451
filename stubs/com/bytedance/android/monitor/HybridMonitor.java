// Replaces the maker's hybrid-page monitor (com.bytedance.android.monitor.HybridMonitor): the
// process-wide monitor that holds the exception handler the app installs (none until set) and takes custom reports (logged).
package com.bytedance.android.monitor;

import android.util.Log;

import org.json.JSONObject;

import app.monitor.exception.ExceptionHandler;

public class HybridMonitor {
    private static final HybridMonitor INSTANCE = new HybridMonitor();

    private volatile ExceptionHandler exceptionHandler;

    public static HybridMonitor getInstance() {
        return INSTANCE;
    }

    public ExceptionHandler getExceptionHandler() {
        return exceptionHandler;
    }

    public void setExceptionHandler(ExceptionHandler handler) {
        exceptionHandler = handler;
    }

    /**
     * A custom report of a hybrid page. No monitor service stands behind this replacement, so the
     * report is written to the log.
     */
    public void customReport(String url, String bid, String name, JSONObject eventParams,
            JSONObject extraParams, JSONObject extendParams, JSONObject virtualInfo, boolean ignoreVidCheck) {
        Log.d("HybridMonitor", "customReport " + name + " url=" + url + " bid=" + bid
                + " event=" + eventParams + " extra=" + extraParams + " extend=" + extendParams
                + " virtual=" + virtualInfo + " ignoreVidCheck=" + ignoreVidCheck);
    }
}
