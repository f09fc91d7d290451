/*
 * Builds java.lang.reflect dynamic proxies and collects the interfaces a class hierarchy declares,
 * in the array form createProxy accepts. createProxy tries the thread's context class loader first
 * and, if that throws, retries with a loader that can see every interface. Both methods are first
 * offered to PatchProxy.
 */
package app.hotupdate.util;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class ProxyFactory {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The result is cast to T unchecked, so a mismatched T fails only where the caller uses it.
     */
    public static <T>  T  createProxy(Class<?>[] tClass, InvocationHandler handler) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{tClass, handler}, null, changeQuickRedirect, true, 119076);
        if (patchResult.isSupported) {
            return (T) patchResult.result;
        }
        // try with current thread class loader
        try {
            Object manager = Proxy.newProxyInstance(Thread.currentThread().getContextClassLoader(), tClass, handler);
            return (T) manager;

        } catch (Throwable e) {
            // create a class loader that contains all class loaders from interfaces
            Set<ClassLoader> classLoaderSet = new HashSet<ClassLoader>(4);
            // Each interface's own loader is collected; the set removes duplicates, so interfaces
            // sharing a loader count once.
            for (Class<?> cls : tClass) {
                classLoaderSet.add(cls.getClassLoader());
            }

            ClassLoader cl;
            // With one distinct loader it is used directly; otherwise an anonymous loader asks
            // each collected loader in turn.
            if (classLoaderSet.size() == 1) {
                // no need to create a combine one
                cl = classLoaderSet.iterator().next();
            } else {
                // create a combine class loader to eliminate the
                // IllegalArgumentException thrown by Proxy.newProxyInstance
                cl = new ClassLoader() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
                        PatchProxyResult loaderResult = PatchProxy.proxy(new Object[]{name, new Byte(resolve ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 119074);
                        if (loaderResult.isSupported) {
                            return (Class<?>) loaderResult.result;
                        }

                        // HashSet order is unspecified, so when several loaders define the same
                        // name, which class is returned is not fixed; a loader that cannot find
                        // the name is skipped.
                        for (ClassLoader loader : classLoaderSet) {
                            try {
                                Class<?> cls = loader.loadClass(name);
                                if (cls != null) {
                                    return cls;
                                }
                            } catch (ClassNotFoundException ignored) {
                                // try the next class loader
                            }
                        }

                        throw new ClassNotFoundException("cannot find class: " + name);
                    }
                };
            }

            // try again
            try {
                Object proxyInstance = Proxy.newProxyInstance(cl, tClass, handler);
                return (T) proxyInstance;

            } catch (Throwable e1) {
                // A second failure is thrown with the chosen loader in the message; the first
                // failure is discarded.
                throw new RuntimeException("cl: " + cl, e1);
            }
        }

    }

    /**
     * 收集该类及其所有父类实现的接口
     */
    public static Class<?>[] getAllInterfaces(Class<?> clazz) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{clazz}, null, changeQuickRedirect, true, 119075);
        if (patchResult.isSupported) {
            return (Class<?>[]) patchResult.result;
        }
        Set<Class<?>> interfaceSet = new HashSet<Class<?>>(10);
        // Only interfaces each class declares directly are added. For ArrayList this yields List,
        // RandomAccess, Cloneable, Serializable and Collection, but not Iterable, which only
        // Collection extends.
        while (!Object.class.equals(clazz)) {
            Class<?>[] interfaces = clazz.getInterfaces();
            interfaceSet.addAll(Arrays.asList(interfaces));
            clazz = clazz.getSuperclass();
        }

        return interfaceSet.toArray(new Class<?>[interfaceSet.size()]);
    }
}
