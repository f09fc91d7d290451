/*
 * Keeps a process-wide registry of service instances keyed by their interface class. The registry
 * is filled directly, through one-shot factories, or by loading a proxy class reflectively.
 * getService checks the instance map first, then, under a lock on the class object, tries the
 * factory and then the proxy. Any instance found is stored through registerInstance, which also
 * hands it once to a listener waiting on that class. Each public method first lets the patch proxy
 * supply the result.
 */
package app.service.locator;

import com.bytedance.news.common.service.manager.IServiceProxy;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 服务的注册与查找；未注册的服务会尝试加载名为"接口名__ServiceProxy"的代理类
 */
public class ServiceManager {

    public static ChangeQuickRedirect changeQuickRedirect;
    public static final ConcurrentHashMap<Class, Object> instances = new ConcurrentHashMap<>();
    public static final ConcurrentHashMap<Class, ServiceFactory<?>> factories = new ConcurrentHashMap<>();
    public static final ConcurrentHashMap<Class, ServiceCallback> listeners = new ConcurrentHashMap<>();

    /**
     * 直接登记实例，不触发回调
     */
    public static <T> void addInstance(Class<T> service, T instance) {
        if (PatchProxy.proxy(new Object[]{service, instance}, null, changeQuickRedirect, true, 114421).isSupported) {
            return;
        }
        // Overwrites any existing instance and leaves a waiting listener uncalled, unlike
        // registerInstance.
        instances.put(service, instance);
    }

    /**
     * 登记工厂，首次获取服务时用它创建实例
     */
    public static <T> void registerFactory(Class<T> service, ServiceFactory<T> factory) {
        if (PatchProxy.proxy(new Object[]{service, factory}, null, changeQuickRedirect, true, 114425).isSupported) {
            return;
        }
        // Replaces an earlier factory for the class. It has no effect once an instance is stored,
        // since getService checks instances first.
        factories.put(service, factory);
    }

    /**
     * 登记实例，并通知一次等待中的回调
     */
    public static <T> void registerInstance(Class<T> service, T instance) {
        if (PatchProxy.proxy(new Object[]{service, instance}, null, changeQuickRedirect, true, 114427).isSupported) {
            return;
        }
        instances.put(service, instance);
        // The listener fires at most once, because it is removed right after being called with the
        // instance.
        ServiceCallback callback = listeners.get(service);
        if (callback != null) {
            callback.accept(instance);
            listeners.remove(service);
        }
    }

    /**
     * @param service interface
     */
    public static <T> T getService(Class<T> service) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{service}, null, changeQuickRedirect, true, 114426);
        if (result.isSupported) {
            return (T) result.result;
        }
        // This is the fast path without locking. The second lookup inside the lock catches an
        // instance that another thread stored while this one waited.
        T instance = (T) instances.get(service);
        if (instance != null) return instance;
        // Locking the Class object serializes creation per service, while lookups of other
        // services proceed.
        synchronized (service) {
            instance = (T) instances.get(service);
            if (instance != null) return instance;
            ServiceFactory<?> factory = factories.get(service);
            if (factory != null) {
                instance = (T) factory.create();
                // The factory is dropped even when create returns null, so a later call goes
                // straight to the proxy lookup.
                factories.remove(service);
                if (instance != null) {
                    registerInstance(service, instance);
                    return instance;
                }
            }
            instance = createProxyService(service);
            if (instance != null) {
                registerInstance(service, instance);
                return instance;
            }
            // Reached only with null: neither a factory nor a proxy class produced an instance.
            // Nothing is cached, so the next call retries the proxy.
            return instance;
        }
    }

    /**
     * @param service interface
     */
    public static <T> T createProxyService(Class<T> service) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{service}, null, changeQuickRedirect, true, 114424);
        if (result.isSupported) {
            return (T) result.result;
        }
        // For interface a.b.Api, the class loaded is a.b.Api__ServiceProxy, which needs an
        // accessible no-argument constructor for newInstance.
        String fullName = String.format("%s__ServiceProxy", service.getName());
        try {
            Class<?> clazz = Class.forName(fullName);
            Object obj = clazz.newInstance();
            if (obj instanceof IServiceProxy) {
                // Only an IServiceProxy is used, and its newInstance result, not the proxy object
                // itself, becomes the service.
                return (T) ((IServiceProxy) obj).newInstance();
            }
        } catch (Throwable throwable) {
        }
        // Any failure to load, construct or cast the proxy class is swallowed and reported as
        // null.
        return null;
    }
}
