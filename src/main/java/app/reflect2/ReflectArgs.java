/*
 * Normalizes reflection argument and parameter-type arrays by mapping null or empty input onto
 * shared zero-length arrays, so callers avoid fresh allocations.
 */
package app.reflect2;

public final class ReflectArgs {
    public static final Object[] EMPTY_ARGS = new Object[0];
    public static final Class<?>[] EMPTY_TYPES = new Class[0];

    public static Class<?>[] typesOrEmpty(Class<?>[] types) {
        return types == null || types.length == 0 ? EMPTY_TYPES : types;
    }

    public static Object[] argsOrEmpty(Object[] args) {
        return args == null || args.length == 0 ? EMPTY_ARGS : args;
    }

    public static Class<?>[] typesOf(Object... args) {
        if (args.length == 0) {
            return EMPTY_TYPES;
        }
        Class<?>[] types = new Class<?>[args.length];
        for (int i = 0; i < args.length; i++) {
            // A null argument leaves a null slot because its class cannot be known; for ("a",
            // null) the result is {String.class, null}.
            types[i] = args[i] == null ? null : args[i].getClass();
        }
        return types;
    }
}
