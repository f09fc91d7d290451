package com.ss.ugc.live.sdk.message.interfaces;

/** Where the message manager writes its log lines. */
public interface ILogger {
    void log(String tag, String message);

    boolean supportDebugInfo();

    default void logInfo(String message) {
        log("LiveMessageManager", message);
    }
}
