/*
 * Gives the zero-like value for a reflected method's return type: false, '\0', or zero boxed in
 * the matching wrapper, and null for any other type.
 */
package app.reflect;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.lang.reflect.Method;

public class DefaultValues {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Shared boxed constants, so every float or double lookup returns these very instances.
     */
    public static final Double defaultDouble = 0.0;
    public static final Float defaultFloat = 0.0F;

    /**
     * The unchecked cast lets T be whatever the caller asks for; e.g. a method returning long
     * yields Long 0L, and assigning that to an Integer target fails with ClassCastException at the
     * call site.
     */
    public static <T> T defaultValueFor(Method method) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{method}, null, changeQuickRedirect, true, 2170);
        if (result.isSupported) {
            return (T) result.result;
        }

        Class<?> returnType = method.getReturnType();

        if (returnType == boolean.class || returnType == Boolean.class) {
            return (T) Boolean.FALSE;
        } else if (returnType == char.class || returnType == Character.class) {
            return (T) Character.valueOf('\0');
        } else if (returnType == byte.class ||
                returnType == Byte.class) {
            return (T) Byte.valueOf((byte) 0);
        } else if (returnType == short.class ||
                returnType == Short.class) {
            return (T) Short.valueOf((short) 0);
        } else if (returnType == int.class ||
                returnType == Integer.class) {
            return (T) Integer.valueOf(0);
        } else if (returnType == long.class ||
                returnType == Long.class) {
            return (T) Long.valueOf(0L);
        } else if (returnType == float.class ||
                returnType == Float.class) {
            return (T) defaultFloat;
        } else if (returnType == double.class ||
                returnType == Double.class) {
            return (T) defaultDouble;
        } else {
            // Reached for void, String, arrays and other reference types alike, all of which get
            // null.
            return null;
        }
    }

}
