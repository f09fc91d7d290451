/*
 * Static helpers for a LiveWidgetHost: its runtime class name, and printing an error's stack trace
 * at level 6 under the host's log tag.
 */
package app.live.banner;

import android.annotation.SuppressLint;

import app.logging.LogUtils;

public final class WidgetUtils {

    public static String getClassName(LiveWidgetHost host) {
        return host.getClass().getName();
    }

    @SuppressLint({"InflateParams", "SetTextI18n"})
    public static void logError(LiveWidgetHost host, Throwable error) {
        LogUtils.printStackTrace(6, host.getLogTag(), error.getStackTrace());
    }
}
