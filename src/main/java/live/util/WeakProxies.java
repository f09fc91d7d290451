/*
 * Wraps an object in a dynamic proxy that holds it only through a weak reference, so callers can
 * keep the proxy without keeping the object alive. weakProxy builds the proxy over the interfaces
 * the object's class declares and hands each call to WeakInvocationHandler. The handler forwards
 * the call to the object while it still exists. A supported PatchProxy result takes precedence in
 * both methods.
 */
package live.util;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public final class WeakProxies {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static <T> T weakProxy(final T t) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{t}, null, changeQuickRedirect, true, 90356);
        if (result.isSupported) {
            return (T) result.result;
        } else if (t == null) {
            return null;
        } else {
            try {
                Class<?> cls = t.getClass();
                Class<?>[] interfaces = cls.getInterfaces();
                // getInterfaces lists only interfaces declared directly by this class, not those
                // of its superclasses; with none, the object itself is returned and held strongly.
                // Any failure also falls back to the object itself.
                return (interfaces == null || interfaces.length <= 0) ? t : (T) Proxy.newProxyInstance(cls.getClassLoader(), interfaces, new WeakInvocationHandler<>(t));
            } catch (Throwable unused) {
                return t;
            }
        }
    }

    public static class WeakInvocationHandler<T> implements InvocationHandler {
        public static ChangeQuickRedirect changeQuickRedirect;    public WeakReference<T> weakRef;

        public WeakInvocationHandler(T t) {
            this.weakRef = new WeakReference<>(t);
        }

        @Override
        public Object invoke(Object obj, Method method, Object[] objArr) throws Throwable {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{obj, method, objArr}, this, changeQuickRedirect, false, 90355);
            if (result.isSupported) {
                return result.result;
            }
            T t = this.weakRef.get();
            // Once the target is collected, every call returns null; for a method with a primitive
            // return type, the proxy then throws NullPointerException.
            if (t == null) {
                return null;
            }
            try {
                return method.invoke(t, objArr);
            } catch (InvocationTargetException e) {
                // Unwraps the reflective wrapper so callers see the target's own exception rather
                // than InvocationTargetException.
                throw e.getCause() != null ? e.getCause() : e;
            }
        }
    }
}
