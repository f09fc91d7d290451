package live.util;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Reflection helpers for fields, methods and constructors that the live code reaches by name.
 * Fields and methods are looked up on the object's class and then its superclasses, private ones
 * included. Failures surface as RuntimeException (the cause kept), so callers catch what they need.
 */
public final class ReflectUtils {

    private ReflectUtils() {
    }

    /** An argument with the parameter type it fills, for picking the constructor or method. */
    public static class TypedArg<T> {
        public final Class<T> type;
        public final T value;

        public TypedArg(Class<T> type, T value) {
            this.type = type;
            this.value = value;
        }
    }

    private static Field findField(Class<?> cls, String name) throws NoSuchFieldException {
        for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException ignored) {
            }
        }
        throw new NoSuchFieldException(name);
    }

    private static Method findMethod(Class<?> cls, String name, Class<?>[] types) throws NoSuchMethodException {
        for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
            try {
                Method method = c.getDeclaredMethod(name, types);
                method.setAccessible(true);
                return method;
            } catch (NoSuchMethodException ignored) {
            }
        }
        // A public method whose parameters accept the given types (e.g. a subclass argument).
        for (Method method : cls.getMethods()) {
            if (method.getName().equals(name) && accepts(method.getParameterTypes(), types)) {
                return method;
            }
        }
        throw new NoSuchMethodException(name);
    }

    private static boolean accepts(Class<?>[] params, Class<?>[] types) {
        if (params.length != types.length) {
            return false;
        }
        for (int i = 0; i < params.length; i++) {
            if (types[i] != null && !wrap(params[i]).isAssignableFrom(wrap(types[i]))) {
                return false;
            }
        }
        return true;
    }

    private static Class<?> wrap(Class<?> c) {
        if (!c.isPrimitive()) return c;
        if (c == int.class) return Integer.class;
        if (c == long.class) return Long.class;
        if (c == boolean.class) return Boolean.class;
        if (c == float.class) return Float.class;
        if (c == double.class) return Double.class;
        if (c == byte.class) return Byte.class;
        if (c == short.class) return Short.class;
        if (c == char.class) return Character.class;
        return Void.class;
    }

    private static Class<?>[] typesOf(Object[] args) {
        Class<?>[] types = new Class<?>[args == null ? 0 : args.length];
        for (int i = 0; i < types.length; i++) {
            Object arg = args[i];
            types[i] = arg instanceof TypedArg ? ((TypedArg<?>) arg).type : (arg == null ? null : arg.getClass());
        }
        return types;
    }

    private static Object[] valuesOf(Object[] args) {
        Object[] values = new Object[args == null ? 0 : args.length];
        for (int i = 0; i < values.length; i++) {
            Object arg = args[i];
            values[i] = arg instanceof TypedArg ? ((TypedArg<?>) arg).value : arg;
        }
        return values;
    }

    private static RuntimeException wrapFailure(Throwable e) {
        if (e instanceof java.lang.reflect.InvocationTargetException && e.getCause() != null) {
            e = e.getCause();
        }
        return e instanceof RuntimeException ? (RuntimeException) e : new RuntimeException(e);
    }

    /** Sets the named field of target (declared on its class or a superclass). */
    public static void setFieldValue(Object target, String name, Object value) {
        try {
            findField(target.getClass(), name).set(target, value);
        } catch (Exception e) {
            throw wrapFailure(e);
        }
    }

    /** Reads the named field of target (declared on its class or a superclass). */
    @SuppressWarnings("unchecked")
    public static <T> T getField(Object target, String name) {
        try {
            return (T) findField(target.getClass(), name).get(target);
        } catch (Exception e) {
            throw wrapFailure(e);
        }
    }

    /** Calls the named method of target with the given arguments (plain values or TypedArg). */
    public static Object invokeMethod(Object target, String name, Object... args) {
        try {
            return findMethod(target.getClass(), name, typesOf(args)).invoke(target, valuesOf(args));
        } catch (Exception e) {
            throw wrapFailure(e);
        }
    }

    /**
     * Calls the named no-argument method of target (any visibility, looked up the class chain);
     * null when the call fails, so callers read null as "no value".
     */
    public static Object invokeNoArgMethod(Object target, String name) {
        try {
            return findMethod(target.getClass(), name, new Class<?>[0]).invoke(target);
        } catch (Exception e) {
            return null;
        }
    }

    /** Calls the named static method of the named class. */
    public static Object invokeStatic(String className, String name, Object... args) {
        try {
            return findMethod(Class.forName(className), name, typesOf(args)).invoke(null, valuesOf(args));
        } catch (Exception e) {
            throw wrapFailure(e);
        }
    }

    /** Builds an instance through the constructor that the arguments (plain values or TypedArg) fit. */
    @SuppressWarnings("unchecked")
    public static <T> T newInstance(Class<T> cls, Object... args) {
        try {
            Class<?>[] types = typesOf(args);
            for (Constructor<?> constructor : cls.getDeclaredConstructors()) {
                if (accepts(constructor.getParameterTypes(), types)) {
                    constructor.setAccessible(true);
                    return (T) constructor.newInstance(valuesOf(args));
                }
            }
            throw new NoSuchMethodException(cls.getName() + ".<init>");
        } catch (Exception e) {
            throw wrapFailure(e);
        }
    }
}
