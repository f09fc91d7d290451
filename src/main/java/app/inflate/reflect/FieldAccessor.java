package app.inflate.reflect;

import java.lang.reflect.Field;

/**
 * Reads and writes (also private and inherited) fields by name through reflection. Failures are
 * thrown to the caller, which decides on its fallback.
 */
public final class FieldAccessor {
    private FieldAccessor() {
    }

    /** Finds the field on the class or its superclasses and makes it accessible. */
    public static Field findField(Class<?> clazz, String name) throws NoSuchFieldException {
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException ignored) {
            }
        }
        throw new NoSuchFieldException(name + " in " + clazz);
    }

    public static Object readField(Object target, String name) throws ReflectiveOperationException {
        return findField(target.getClass(), name).get(target);
    }

    public static void writeField(Object target, String name, Object value) throws ReflectiveOperationException {
        findField(target.getClass(), name).set(target, value);
    }

    public static Object readStaticField(Class<?> clazz, String name) throws ReflectiveOperationException {
        return findField(clazz, name).get(null);
    }

    public static void writeStaticField(Class<?> clazz, String name, Object value) throws ReflectiveOperationException {
        findField(clazz, name).set(null, value);
    }
}
