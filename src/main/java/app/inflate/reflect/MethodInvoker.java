/*
 * Both methods walk from the target's class up through its superclasses, make the first match
 * accessible and invoke it; if nothing matches, they throw NoSuchMethodException. invokeMethod
 * matches by name and by accepts, which compares the argument count and then checks each argument
 * against the boxed parameter type.
 */
package app.inflate.reflect;

import java.lang.reflect.Method;

/**
 * Calls (also private and inherited) methods by name through reflection. Without explicit
 * parameter types, the first method of that name whose parameters accept the arguments is taken.
 */
public final class MethodInvoker {
    private MethodInvoker() {
    }

    public static Object invokeMethod(Object target, String name, Object... args) throws ReflectiveOperationException {
        // A null varargs array is treated as no arguments, so only zero-parameter methods can
        // match.
        Object[] values = args == null ? new Object[0] : args;
        for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
            // Methods of a subclass are checked before those of its superclasses. Within one class
            // the order of getDeclaredMethods is unspecified, so when two overloads both accept
            // the arguments, the one taken is not fixed.
            for (Method method : c.getDeclaredMethods()) {
                if (method.getName().equals(name) && accepts(method.getParameterTypes(), values)) {
                    method.setAccessible(true);
                    return method.invoke(target, values);
                }
            }
        }
        throw new NoSuchMethodException(name + " in " + target.getClass());
    }

    public static Object invokeMethodWithTypes(Object target, String name, Object[] args, Class<?>[] types)
            throws ReflectiveOperationException {
        for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
            try {
                // Needs the exact parameter types. When this class has no such method, the search
                // moves on to the superclass.
                Method method = c.getDeclaredMethod(name, types);
                method.setAccessible(true);
                // An exception thrown by the invoked method reaches the caller wrapped in an
                // InvocationTargetException.
                return method.invoke(target, args);
            } catch (NoSuchMethodException ignored) {
            }
        }
        throw new NoSuchMethodException(name + " in " + target.getClass());
    }

    private static boolean accepts(Class<?>[] types, Object[] values) {
        if (types.length != values.length) {
            return false;
        }
        for (int i = 0; i < types.length; i++) {
            Object value = values[i];
            // A null argument fits any reference parameter but rejects a primitive one; for
            // example, null for an int parameter rejects that method.
            if (value == null) {
                if (types[i].isPrimitive()) {
                    return false;
                }
            } else if (!box(types[i]).isInstance(value)) {
                return false;
            }
        }
        return true;
    }

    private static Class<?> box(Class<?> type) {
        if (!type.isPrimitive()) return type;
        if (type == boolean.class) return Boolean.class;
        if (type == int.class) return Integer.class;
        if (type == long.class) return Long.class;
        if (type == float.class) return Float.class;
        if (type == double.class) return Double.class;
        if (type == byte.class) return Byte.class;
        if (type == short.class) return Short.class;
        // Every other primitive is handled above, so the remaining type here is char.
        return Character.class;
    }
}
