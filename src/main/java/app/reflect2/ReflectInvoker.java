package app.reflect2;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Finds and calls methods by name through reflection, in the class of the target and its
 * superclasses, private ones included. Without explicit parameter types, the first method of that
 * name whose parameters accept the arguments is used. Failures are thrown unchecked (the cause
 * kept), except that invoke reports a missing method as NoSuchMethodException.
 */
public final class ReflectInvoker {
    private ReflectInvoker() {
    }

    /** The method with exactly these parameter types in cls or a superclass, made accessible. */
    public static Method findMethod(Class<?> cls, String name, Class<?>... parameterTypes) throws NoSuchMethodException {
        for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
            try {
                Method method = c.getDeclaredMethod(name, parameterTypes);
                method.setAccessible(true);
                return method;
            } catch (NoSuchMethodException ignored) {
                // Try the superclass.
            }
        }
        throw new NoSuchMethodException(name + " in " + cls);
    }

    /** The first method named name without parameters (or, failing that, of any parameters); null when none. */
    public static Method getMethod(Class<?> cls, String name, boolean forceAccess) {
        Method any = null;
        for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                if (!method.getName().equals(name)) {
                    continue;
                }
                if (method.getParameterTypes().length == 0) {
                    if (forceAccess) {
                        method.setAccessible(true);
                    }
                    return method;
                }
                if (any == null) {
                    any = method;
                }
            }
        }
        if (any != null && forceAccess) {
            any.setAccessible(true);
        }
        return any;
    }

    static Method findCompatible(Class<?> cls, String name, Object[] args) throws NoSuchMethodException {
        for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                if (method.getName().equals(name) && accepts(method.getParameterTypes(), args)) {
                    method.setAccessible(true);
                    return method;
                }
            }
        }
        throw new NoSuchMethodException(name + " in " + cls);
    }

    private static boolean accepts(Class<?>[] types, Object[] args) {
        if (types.length != args.length) {
            return false;
        }
        for (int i = 0; i < types.length; i++) {
            Object arg = args[i];
            Class<?> type = wrap(types[i]);
            if (arg == null) {
                if (types[i].isPrimitive()) {
                    return false;
                }
            } else if (!type.isInstance(arg)) {
                return false;
            }
        }
        return true;
    }

    private static Class<?> wrap(Class<?> type) {
        if (!type.isPrimitive()) {
            return type;
        }
        if (type == int.class) return Integer.class;
        if (type == long.class) return Long.class;
        if (type == boolean.class) return Boolean.class;
        if (type == float.class) return Float.class;
        if (type == double.class) return Double.class;
        if (type == byte.class) return Byte.class;
        if (type == short.class) return Short.class;
        if (type == char.class) return Character.class;
        return Void.class;
    }

    private static Object call(Method method, Object target, Object[] args) {
        try {
            return method.invoke(target, args);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new IllegalStateException(cause);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static RuntimeException unchecked(Exception e) {
        return e instanceof RuntimeException ? (RuntimeException) e : new IllegalStateException(e);
    }

    /** Calls the method of target that accepts args; a missing method is NoSuchMethodException. */
    public static Object invoke(Object target, String name, Object... args) throws NoSuchMethodException {
        Object[] actual = args == null ? new Object[0] : args;
        return call(findCompatible(target.getClass(), name, actual), target, actual);
    }

    /** Calls the method of target that accepts args. */
    public static Object invokeMethod(Object target, String name, Object... args) {
        try {
            return invoke(target, name, args);
        } catch (NoSuchMethodException e) {
            throw unchecked(e);
        }
    }

    /** Calls the method of target with exactly these parameter types. */
    public static Object invokeMethod(Object target, String name, Object[] args, Class<?>[] parameterTypes) {
        try {
            return call(findMethod(target.getClass(), name, parameterTypes), target, args);
        } catch (NoSuchMethodException e) {
            throw unchecked(e);
        }
    }

    /** Calls the method of target without parameters (forceAccess also reaches private ones). */
    public static Object invokeNoArgs(Object target, String name, boolean forceAccess) {
        try {
            return call(findMethod(target.getClass(), name), target, new Object[0]);
        } catch (NoSuchMethodException e) {
            throw unchecked(e);
        }
    }

    /** Calls the static method of cls without parameters. */
    public static Object invokeStaticMethod(Class<?> cls, String name) {
        return invokeStaticMethod(cls, name, null, null, true);
    }

    /** Calls the static method of cls with these parameter types (none when null) and arguments. */
    public static Object invokeStaticMethod(Class<?> cls, String name, Class<?>[] parameterTypes, Object[] args, boolean forceAccess) {
        try {
            Class<?>[] types = parameterTypes == null ? new Class<?>[0] : parameterTypes;
            return call(findMethod(cls, name, types), null, args == null ? new Object[0] : args);
        } catch (NoSuchMethodException e) {
            throw unchecked(e);
        }
    }

    /** A new instance made with the no-argument constructor (accessible or not). */
    public static Object newInstance(Class<?> cls) {
        try {
            Constructor<?> constructor = cls.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (InvocationTargetException e) {
            throw new IllegalStateException(e.getCause());
        } catch (Exception e) {
            throw unchecked(e);
        }
    }
}
