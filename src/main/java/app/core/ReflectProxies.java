/*
 * Wraps an arbitrary object in a dynamic proxy for a given interface, so calls on the interface
 * are forwarded by reflection to methods with the same name on the object, which need not
 * implement that interface. getProxy keeps one weakly held proxy per object and interface in
 * proxyCache, and ProxyHandler does the forwarding. When the target is null or the reflective call
 * fails, ProxyHandler answers with a false or zero default. Each method first asks the patch
 * redirect and returns its result whenever the redirect handles the call.
 */
package app.core;

import com.bytedance.common.utility.reflect.Reflect;
import com.bytedance.common.utility.reflect.ReflectException;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

public class ReflectProxies {

    /**
     * Weakly keyed by target object, using its equals and hashCode; each value maps an interface
     * class to a WeakReference of the proxy built for it.
     */
    public static WeakHashMap<Object, Map<Class, Object>> proxyCache;
    public static ChangeQuickRedirect changeQuickRedirect;

    @SuppressWarnings("unchecked")
    public static <T> T getProxy(Object obj, Class<T> interfaceClass) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{obj, interfaceClass}, null, changeQuickRedirect, true, 33611);
        if (proxy.isSupported) {
            return (T) proxy.result;
        }
        // Created on first use, so the field stays null until getProxy has run once.
        if (proxyCache == null)
            proxyCache = new WeakHashMap<>();

        Map<Class, Object> objectMap = proxyCache.get(obj);
        if (objectMap == null) {
            proxyCache.put(obj, objectMap = new HashMap<>());
        }

        // A proxy is built once per target and interface, then reused from the cache while it
        // is still reachable. Values are weak so the proxy's handler does not keep the target alive.
        Object cached = objectMap.get(interfaceClass);
        // A cleared reference counts as a missing entry, so a proxy that was collected is rebuilt
        // and its new reference overwrites the old one.
        T result = cached == null ? null : ((WeakReference<T>) cached).get();
        if (result == null) {
            T proxy2;
            PatchProxyResult proxy3 = PatchProxy.proxy(new Object[]{obj, interfaceClass}, null, changeQuickRedirect, true, 33612);
            if (proxy3.isSupported) {
                proxy2 = (T) proxy3.result;
            } else {
                // The proxy is defined in the target's class loader, which must be able to see
                // interfaceClass or Proxy throws IllegalArgumentException; the handler holds the
                // target strongly.
                proxy2 = (T) Proxy.newProxyInstance(obj.getClass().getClassLoader(), new Class[]{interfaceClass}, new ProxyHandler(obj));
            }
            objectMap.put(interfaceClass, new WeakReference<Object>(proxy2));
            result = proxy2;
        }
        return result;
    }

    public static class ProxyHandler implements InvocationHandler {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * May be null, in which case invoke makes no reflective call and returns the default value
         * for the method's return type.
         */
        public Object target;

        public ProxyHandler(Object target) {
            this.target = target;
        }

        /**
         * Maps a boxed type to its false or zero value, e.g. Long.class gives 0L; any other class,
         * including String, gives null.
         */
        public Object defaultValue(Class cls) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{cls}, this, changeQuickRedirect, false, 33610);
            if (proxy.isSupported) {
                return proxy.result;
            }
            if (cls == Boolean.class) {
                return false;
            }
            // Integer, Short and Byte each get a boxed 0 of their own type.
            if (cls == Integer.class) {
                return 0;
            }
            if (cls == Short.class) {
                return (short) 0;
            }
            if (cls == Byte.class) {
                return (byte) 0;
            }
            if (cls == Double.class) {
                return 0.0;
            }
            if (cls == Character.class) {
                return '\0';
            }
            if (cls == Long.class) {
                return 0L;
            }
            if (cls == Float.class) {
                return 0.0f;
            }
            return null;
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) {
            PatchProxyResult proxy_ = PatchProxy.proxy(new Object[]{proxy, method, args}, this, changeQuickRedirect, false, 33609);
            if (proxy_.isSupported) {
                return proxy_.result;
            }
            Object ret = null;
            if (target == null) {
                return defaultValue(Reflect.wrapper(method.getReturnType()));
            }
            try {
                // The method is looked up on the target by name and parameter types, so the target
                // only needs a matching signature; for a no-argument method the Proxy contract
                // passes args as null.
                ret = Reflect.on(target).call(method.getName(), method.getParameterTypes(), args).get();
            } catch (ReflectException ignored) {
                // A ReflectException is swallowed here, so the caller gets the value from
                // defaultValue instead of an exception.
                ret = defaultValue(Reflect.wrapper(method.getReturnType()));
            }
            return ret;
        }
    }
}
