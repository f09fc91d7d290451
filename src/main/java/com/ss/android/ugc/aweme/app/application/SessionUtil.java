package com.ss.android.ugc.aweme.app.application;

import java.util.UUID;

/**
 * The id of the current app session: one per process start, made on first use, so that crash
 * reports and the live SDK name the same session.
 */
public final class SessionUtil {
    private static volatile String sessionId;

    private SessionUtil() {
    }

    public static String getSessionId() {
        if (sessionId == null) {
            synchronized (SessionUtil.class) {
                if (sessionId == null) {
                    sessionId = UUID.randomUUID().toString();
                }
            }
        }
        return sessionId;
    }
}
