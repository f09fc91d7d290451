package live.widget.perf;

import android.os.MessageQueue;

import com.meituan.robust.ChangeQuickRedirect;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Reflection lookups for the watchdog. The getDoubleReflect* methods find a hidden MessageQueue
 * method by calling Class.getDeclaredMethod through reflection itself, which reaches members that
 * a direct lookup may be refused.
 */
public class ReflectHelper {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Choreographer.USE_VSYNC, looked up once on the first fallback read.
     */
    public Field useVsyncField;

    /**
     * Searches the class and its superclasses. A non-null type must match the field's type (a
     * primitive field matches its boxed class). Returns null when there is no such field.
     */
    public Field findField(Class<?> clazz, String name, Class<?> type) {
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                if (type != null && !type.isAssignableFrom(field.getType())
                        && type != com.bytedance.common.utility.reflect.Reflect.wrapper(field.getType())) {
                    return null;
                }
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException ignored) {
                // look further up
            } catch (Throwable t) {
                return null;
            }
        }
        return null;
    }

    /**
     * Below API 23 the method is named enqueueSyncBarrier. From 23 on it is postSyncBarrier.
     */
    public Method getDoubleReflectPostSyncBarrier() {
        String name = android.os.Build.VERSION.SDK_INT < 23 ? "enqueueSyncBarrier" : "postSyncBarrier";
        return doubleReflectMethod(MessageQueue.class, name, long.class);
    }

    public Method getDoubleReflectRemoveSyncBarrier() {
        return doubleReflectMethod(MessageQueue.class, "removeSyncBarrier", int.class);
    }

    private Method doubleReflectMethod(Class<?> clazz, String name, Class<?>... params) {
        try {
            Method getDeclaredMethod = Class.class.getDeclaredMethod("getDeclaredMethod", String.class, Class[].class);
            Method method = (Method) getDeclaredMethod.invoke(clazz, name, params);
            if (method != null) {
                method.setAccessible(true);
            }
            return method;
        } catch (Throwable t) {
            return null;
        }
    }
}
