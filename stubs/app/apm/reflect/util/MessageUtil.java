// Replaces the performance-monitoring library's (app.apm) main-looper message helpers; used by
// app/service/factory/DelayedInitTask, which looks among the main queue's messages for an activity launch.
package app.apm.reflect.util;

import android.os.Handler;
import android.os.Message;

/** The activity thread's main handler (its mH), and which of its messages carry a launch. */
public final class MessageUtil {
    private static Handler mainHandler;

    private MessageUtil() {
    }

    /** ActivityThread.currentActivityThread().mH, read by reflection; null when it can't be read. */
    public static synchronized Handler getMainHandler() {
        if (mainHandler == null) {
            try {
                Class<?> type = Class.forName("android.app.ActivityThread");
                Object thread = type.getMethod("currentActivityThread").invoke(null);
                mainHandler = (Handler) ReflectUtil.getFieldValue(thread, "mH");
            } catch (Throwable ignored) {
            }
        }
        return mainHandler;
    }

    /** A message the handler itself handles (no Runnable callback) and that carries an object. */
    public static boolean isTargetMessage(Message message) {
        return message != null && message.getCallback() == null && message.obj != null;
    }
}
