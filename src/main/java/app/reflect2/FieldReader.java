package app.reflect2;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Reads and writes fields by name through reflection. The field is looked up in the class of the
 * target and its superclasses, private ones included; "force" makes an inaccessible field
 * accessible (the plain forms do so too, as the hot-update hooks need). read/write forms report
 * access failures as IllegalAccessException; a missing field is an IllegalArgumentException.
 */
public final class FieldReader {
    private FieldReader() {
    }

    /** The field named name in cls or a superclass, made accessible when forceAccess; null when none. */
    public static Field getField(Class<?> cls, String name, boolean forceAccess) {
        for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                if (forceAccess || !Modifier.isPublic(field.getModifiers())) {
                    field.setAccessible(true);
                }
                return field;
            } catch (NoSuchFieldException ignored) {
                // Try the superclass.
            }
        }
        for (Class<?> c : cls.getInterfaces()) {
            try {
                return c.getField(name);
            } catch (NoSuchFieldException ignored) {
                // Try the next interface.
            }
        }
        return null;
    }

    private static Field requireField(Class<?> cls, String name) {
        if (cls == null) {
            throw new IllegalArgumentException("target is null");
        }
        Field field = getField(cls, name, true);
        if (field == null) {
            throw new IllegalArgumentException("Cannot locate field " + name + " on " + cls);
        }
        return field;
    }

    public static Object readField(Object target, String name) throws IllegalAccessException {
        return readField(target, name, true);
    }

    public static Object readField(Object target, String name, boolean forceAccess) throws IllegalAccessException {
        if (target == null) {
            throw new IllegalArgumentException("target object must not be null");
        }
        return requireField(target.getClass(), name).get(target);
    }

    public static void writeField(Object target, String name, Object value) throws IllegalAccessException {
        writeField(target, name, value, true);
    }

    public static void writeField(Object target, String name, Object value, boolean forceAccess) throws IllegalAccessException {
        if (target == null) {
            throw new IllegalArgumentException("target object must not be null");
        }
        requireField(target.getClass(), name).set(target, value);
    }

    public static Object readStaticField(Class<?> cls, String name) throws IllegalAccessException {
        return requireField(cls, name).get(null);
    }

    public static void writeStaticField(Class<?> cls, String name, Object value) throws IllegalAccessException {
        requireField(cls, name).set(null, value);
    }

    public static Object getFieldValue(Object target, String name) throws IllegalAccessException {
        return readField(target, name, true);
    }

    public static void setFieldValue(Object target, String name, Object value) throws IllegalAccessException {
        writeField(target, name, value, true);
    }

    /** The value of the field; any failure is thrown unchecked. */
    public static Object getField(Object target, String name) {
        try {
            return readField(target, name, true);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The value of the field, or null when it cannot be read. */
    public static Object getFieldLenient(Object target, String name, boolean forceAccess) {
        try {
            return readField(target, name, forceAccess);
        } catch (Exception e) {
            return null;
        }
    }

    /** Sets the field; any failure is thrown unchecked. */
    public static void setField(Object target, String name, Object value) {
        try {
            writeField(target, name, value, true);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Sets the field, also when it is final; any failure is thrown unchecked. */
    public static void setFieldForced(Object target, String name, Object value, boolean forceAccess) {
        try {
            writeField(target, name, value, forceAccess);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
