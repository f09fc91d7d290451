/*
 * Creates objects from class names by reflection and turns failures into a log entry, a monitor
 * report and a null result instead of an exception. safeNewEmptyInstance and
 * safeNewEmptyInstanceWithDummy do the work; the WithDummy variant falls back to a second class
 * name. createInstance and createInstanceWithDummy store the result in a registry Params holder.
 * registerProvider hands that holder to ServiceRegistry as a factory when the launcher service
 * option is on. Most methods first offer their call to the patch proxy.
 */
package app.ui.util;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.core.registry.ServiceRegistry;
import app.core.registry.ServiceRegistry.Provider.Params;
import app.flags.LauncherServiceOpt;
import app.logging.LogUtils;
import app.monitor.MonitorReporter;
import live.util.ReflectUtils;

import java.lang.reflect.InvocationTargetException;

public class ReflectionFactory {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ReflectionFactory() {
    }

    /**
     * Logs under a fixed tag with holder as the message, then reports to MonitorReporter with the
     * tag and holder joined into one string. The patch hook runs before either happens.
     */
    public static void logError(String holder, Exception e) {
        Throwable cause = e;
        if(PatchProxy.proxy(new Object[]{holder, e}, (Object)null, changeQuickRedirect, true, 85592)
           .isSupported) {
            return;
        }

        // Report the real cause of a reflective call
        if(e instanceof InvocationTargetException) {
            cause = ((InvocationTargetException)e).getTargetException();
        }

        LogUtils.errorWithThrowable("GarviNiaSDKContext", holder, cause);
        MonitorReporter.report(cause, "GarviNiaSDKContext" + holder);
    }

    public static <T> void registerProvider(Class<T> interfaceClass, final String implClassName) {
        if(PatchProxy.proxy(new Object[]{interfaceClass, implClassName}, (Object)null, changeQuickRedirect, true, 85600)
           .isSupported) {
            return;
        }

        // Register a lazy factory when enabled, otherwise create the instance right away
        if(LauncherServiceOpt.isServiceOptEnabled()) {
            // The lambda defers creation until ServiceRegistry invokes it with a Params, which
            // createInstance fills and returns.
            ServiceRegistry.register(interfaceClass, factory -> createInstance(implClassName, factory));
        } else {
            // In this branch the instance is discarded and interfaceClass goes unused, so only
            // what the constructor itself does remains. A failure is logged and then ignored.
            ReflectionFactory.<T>safeNewEmptyInstance(implClassName);
        }
    }

    /**
     * Any Exception from Class.forName or construction is logged with the class name and turned
     * into null. Errors, such as a failed static initializer, are not caught and propagate.
     */
    public static <T> T safeNewEmptyInstance(String className) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{className}, (Object)null, changeQuickRedirect, true, 85597);
        if(result.isSupported) {
            return (T) result.result;
        } else {
            try {
                // The cast is unchecked, so an instance of the wrong type only surfaces where the
                // caller uses it as T.
                return (T) ReflectUtils.newInstance(Class.forName(className));
            } catch (Exception e) {
                logError("safeNewEmptyInstance " + className, e);
                return null;
            }
        }
    }

    /**
     * Only the fallback's failure is logged, with its own exception; the first failure is silent.
     * For example, a missing className with a loadable dummyName returns the dummy with no log. If
     * both are missing, it logs "safeNewEmptyInstanceWithDummy A, B" and returns null.
     */
    public static <T> T safeNewEmptyInstanceWithDummy(String className, String dummyName) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{className, dummyName}, (Object)null, changeQuickRedirect, true, 85594);
        if(result.isSupported) {
            return (T) result.result;
        } else {
            try {
                return (T) ReflectUtils.newInstance(Class.forName(className));
            } catch (Exception e) {
                try {
                    return (T) ReflectUtils.newInstance(Class.forName(dummyName));
                } catch (Exception dummyError) {
                    logError("safeNewEmptyInstanceWithDummy " + className + ", " + dummyName, dummyError);
                    return null;
                }
            }
        }
    }

    /** An instance of className, else of dummyName (the type only fixes the result's type). */
    public static <T> T createWithDummy(String className, String dummyName, Class<T> type) {
        return ReflectionFactory.<T>safeNewEmptyInstanceWithDummy(className, dummyName);
    }

    /** Makes an instance of className, else of dummyName, for what its construction registers. */
    public static void newInstanceWithDummy(String className, String dummyName) {
        safeNewEmptyInstanceWithDummy(className, dummyName);
    }

    public static <T> Params<T> createInstance(String className, Params<T> factory) {
        Object[] objects = new Object[]{className, factory};
        PatchProxyResult result = PatchProxy.proxy(objects, (Object)null, changeQuickRedirect, true, 85593);
        if(result.isSupported) {
            return (Params<T>) result.result;
        } else {
            // The same Params object is mutated and returned. Its value is null when creation
            // failed, and a null factory throws NullPointerException.
            factory.value = ReflectionFactory.safeNewEmptyInstance(className);
            return factory;
        }
    }

    public static <T> Params<T> createInstanceWithDummy(String className, String dummyName, Params<T> factory) {
        Object[] objects = new Object[]{className, dummyName, factory};
        PatchProxyResult result = PatchProxy.proxy(objects, (Object)null, changeQuickRedirect, true, 85591);
        if(result.isSupported) {
            return (Params<T>) result.result;
        } else {
            // Same contract as createInstance, with dummyName as the fallback class.
            factory.value = ReflectionFactory.safeNewEmptyInstanceWithDummy(className, dummyName);
            return factory;
        }
    }
}
