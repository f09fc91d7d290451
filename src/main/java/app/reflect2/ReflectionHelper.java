/*
 * Looks up declared constructors, fields and methods of any class and marks them accessible.
 * Lookups go through Class's own getDeclared* methods, which the static block fetches once by
 * reflection and the find methods then invoke reflectively. Each find call first runs
 * disableCompatChanges, which does its work once per process. On SDK above 29, field and method
 * lookups fall back to a lazily created FlippedV2Impl. Failures yield null rather than an
 * exception.
 */
package app.reflect2;

import android.os.Build;

import com.bytedance.mira.plugin.hook.flipped.compat.FlippedV2Impl;
import com.bytedance.mira.plugin.meta.reflector.MetaReflector;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ReflectionHelper {
    /**
     * Created on the first getCompatImpl call; volatile so the double-checked lock publishes a
     * fully built instance.
     */
    public static volatile FlippedV2Impl compatImpl;
    /**
     * Read outside the lock as a fast path; volatile so other threads see it once it is set.
     */
    public static volatile boolean compatChangesDisabled = false;
    public static final Method getDeclaredMethodMethod;
    public static final Method getDeclaredFieldMethod;
    public static final Method getDeclaredConstructorMethod;

    static {
        // Each of the three lookups is tried separately, so one failure leaves only that handle
        // null. A null handle makes the matching find method fail inside its try block and return
        // null or use the fallback.
        Method temp = null;
        try {
            temp = Class.class.getDeclaredMethod("getDeclaredMethod", String.class, Class[].class);
            temp.setAccessible(true);
        } catch (Throwable ignored) {
            temp = null;
        }
        getDeclaredMethodMethod = temp;
        try {
            temp = Class.class.getDeclaredMethod("getDeclaredField", String.class);
            temp.setAccessible(true);
        } catch (Throwable ignored) {
            temp = null;
        }
        getDeclaredFieldMethod = temp;
        try {
            temp = Class.class.getDeclaredMethod("getDeclaredConstructor", Class[].class);
            temp.setAccessible(true);
        } catch (Throwable ignored) {
            temp = null;
        }
        getDeclaredConstructorMethod = temp;
    }

    public static void disableCompatChanges() {
        if (compatChangesDisabled) return;
        synchronized (ReflectionHelper.class) {
            if (compatChangesDisabled) return;
            // Runs only on SDK above 29. Errors are swallowed and the flag is still set, so the
            // attempt happens at most once per process.
            if (Build.VERSION.SDK_INT > 29) {
                try {
                    MetaReflector.setDisabledCompatChanges();
                } catch (Throwable ignored) {
                }
            }
            compatChangesDisabled = true;
        }
    }

    public static Constructor<?> findConstructor(Class<?> clazz, Class<?>... paramTypes) {
        try {
            disableCompatChanges();
            // The types array is wrapped in an Object[] so invoke passes it as the single Class[]
            // parameter; passed bare, it would be spread as separate arguments.
            Constructor<?> tmpConstructor = (Constructor<?>) getDeclaredConstructorMethod.invoke(clazz, new Object[]{paramTypes});
            tmpConstructor.setAccessible(true);
            return tmpConstructor;
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
    }

    public static Field findField(Class<?> clazz, String fieldName) {
        try {
            disableCompatChanges();
            Field tmpField = (Field) getDeclaredFieldMethod.invoke(clazz, fieldName);
            tmpField.setAccessible(true);
            return tmpField;
        } catch (Throwable ignored) {
        }

        // Fallback when the direct lookup throws, including when the field is absent or the handle
        // is null; the compat result is returned as given.
        if (Build.VERSION.SDK_INT > 29) {
            try {
                return getCompatImpl().getDeclaredField(clazz, fieldName);
            } catch (Throwable ignored) {
            }
        }
        return null;
    }

    public static Method findMethod(Class<?> clazz, String methodName, Class<?>... paramTypes) {
        Method tmpMethod;
        try {
            disableCompatChanges();
            tmpMethod = (Method) getDeclaredMethodMethod.invoke(clazz, methodName, paramTypes);
            tmpMethod.setAccessible(true);
            return tmpMethod;
        } catch (Throwable ignored) {
        }
        if (Build.VERSION.SDK_INT > 29) {
            try {
                tmpMethod = getCompatImpl().getDeclaredMethod(clazz, methodName, paramTypes);
                return tmpMethod;
            } catch (Throwable ignored) {
            }
        }
        return null;
    }

    public static FlippedV2Impl getCompatImpl() {
        if (compatImpl == null) {
            synchronized (ReflectionHelper.class) {
                if (compatImpl == null) {
                    compatImpl = new FlippedV2Impl();
                }
            }
        }
        return compatImpl;
    }
}
