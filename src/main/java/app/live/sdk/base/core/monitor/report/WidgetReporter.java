package app.live.sdk.base.core.monitor.report;

import android.content.Context;

import app.logging.LogUtils;

/** Reports the show and bind stages of a room widget to the log. */
public final class WidgetReporter {
    private static final String TAG = "WidgetReporter";

    private WidgetReporter() {
    }

    public static void reportShow(String stage, Object owner, Context context) {
        LogUtils.info(TAG, "show " + stage + " " + owner);
    }

    public static void reportBind(String stage, Object owner, Context context) {
        LogUtils.info(TAG, "bind " + stage + " " + owner);
    }
}
