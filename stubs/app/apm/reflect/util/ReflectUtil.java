// Replaces the performance-monitoring library's (app.apm) reflection helpers; used by
// app/service/factory/DelayedInitTask.
package app.apm.reflect.util;

import java.lang.reflect.Field;

public final class ReflectUtil {
    private ReflectUtil() {
    }

    /** The field of that name declared by the class or one of its superclasses; null if none. */
    public static Field findField(Class<?> type, String name) {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            try {
                return c.getDeclaredField(name);
            } catch (NoSuchFieldException ignored) {
            }
        }
        return null;
    }

    public static Object readField(Field field, Object target) throws IllegalAccessException {
        field.setAccessible(true);
        return field.get(target);
    }

    public static Object getFieldValue(Object target, String name) throws IllegalAccessException {
        Field field = findField(target.getClass(), name);
        if (field == null) {
            throw new IllegalAccessException("no field " + name);
        }
        return readField(field, target);
    }
}
