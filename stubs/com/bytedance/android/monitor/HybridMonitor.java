// Replaces the maker's hybrid-page monitor (com.bytedance.android.monitor.HybridMonitor): the
// process-wide monitor that holds the exception handler the app installs (none until set).
package com.bytedance.android.monitor;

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
}
