package shared.sdk.system.reflect;

import java.lang.reflect.Method;

/**
 * The process's android.app.ActivityThread, found by reflection (null when it cannot be had).
 */
public final class ActivityThreadHolder {
    private ActivityThreadHolder() {
    }

    public static Object get() {
        try {
            Class<?> activityThread = Class.forName("android.app.ActivityThread");
            Method current = activityThread.getDeclaredMethod("currentActivityThread");
            current.setAccessible(true);
            return current.invoke(null);
        } catch (Exception e) {
            return null;
        }
    }
}
