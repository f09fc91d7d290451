package app.live.sdk.room.chat.radio;

import app.live.banner.LiveWidgetHost;
import app.logging.LogUtils;

/** The default LiveWidgetHost members that a widget hands on to: its log tag and how it shows an error. */
public final class WidgetViewDefaults {
    private WidgetViewDefaults() {
    }

    /** The widget's class name. */
    public static String getLogTag(LiveWidgetHost host) {
        return host.getClass().getSimpleName();
    }

    /** Logs the error under the widget's tag. */
    public static void logThrowable(LiveWidgetHost host, Throwable throwable) {
        LogUtils.error(host.getLogTag(), String.valueOf(throwable));
    }
}
