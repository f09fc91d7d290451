package com.bytedance.common.utility.reflect;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Replaces the maker's utility library's reflection helper: wraps an object and reads, writes or
 * calls its members (private ones too, looked up through the class and its superclasses).
 * Failures throw {@link ReflectException}.
 */
public class Reflect {
    private final Object object;

    private Reflect(Object object) {
        this.object = object;
    }

    public static Reflect on(Object object) {
        return new Reflect(object);
    }

    /** The boxed class of a primitive type; other classes as given. */
    public static Class<?> wrapper(Class<?> type) {
        if (type == null || !type.isPrimitive()) return type;
        if (type == boolean.class) return Boolean.class;
        if (type == int.class) return Integer.class;
        if (type == long.class) return Long.class;
        if (type == short.class) return Short.class;
        if (type == byte.class) return Byte.class;
        if (type == double.class) return Double.class;
        if (type == float.class) return Float.class;
        if (type == char.class) return Character.class;
        return Void.class;
    }

    @SuppressWarnings("unchecked")
    public <T> T get() {
        return (T) object;
    }

    @SuppressWarnings("unchecked")
    public <T> T get(String name) {
        return (T) field(name).get();
    }

    public Reflect field(String name) {
        try {
            return on(findField(name).get(object));
        } catch (Exception e) {
            throw new ReflectException(e);
        }
    }

    public Reflect set(String name, Object value) {
        try {
            findField(name).set(object, value);
            return this;
        } catch (Exception e) {
            throw new ReflectException(e);
        }
    }

    public Reflect call(String name, Class<?>[] types, Object... args) {
        try {
            for (Class<?> c = type(); c != null; c = c.getSuperclass()) {
                try {
                    Method method = c.getDeclaredMethod(name, types);
                    method.setAccessible(true);
                    return on(method.invoke(object, args));
                } catch (NoSuchMethodException ignored) {
                    // look further up
                }
            }
            throw new NoSuchMethodException(name);
        } catch (Exception e) {
            throw new ReflectException(e);
        }
    }

    private Class<?> type() {
        return object instanceof Class ? (Class<?>) object : object.getClass();
    }

    private Field findField(String name) throws NoSuchFieldException {
        for (Class<?> c = type(); c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException ignored) {
                // look further up
            }
        }
        throw new NoSuchFieldException(name);
    }
}
