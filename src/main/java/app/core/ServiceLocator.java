/*
 * Resolves one shared instance for a Marker service type by trying four sources in order. It
 * checks the services map by exact key, then any stored instance whose class is assignable to the
 * requested type, then the ServiceRegistry factory entry for that type, and finally a generated
 * implementation class found by name. Any instance found after the first step is stored in
 * services, so later calls for the same type hit the exact-key lookup. Each public method first
 * defers to the patch redirect and returns early when it handles the call; a null result means no
 * source supplied an instance.
 */
package app.core;

import app.core.registry.ServiceRegistry;
import app.live.Marker;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

import live.util2.LiveUtils;

/**
 * 提供单例的Marker服务注册查询方式
 */
public class ServiceLocator {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Maps a requested service type to its instance; one instance may sit under several keys, such
     * as its own type and each supertype it was later looked up by.
     */
    public static final ConcurrentHashMap<Class<? extends Marker>, Object> services = new ConcurrentHashMap<>();

    static {
        new ConcurrentHashMap<>();
    }

    public static <T extends Marker> T getService(Class<T> serviceClazz) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{serviceClazz}, null, changeQuickRedirect, true, 33615);
        if (proxy.isSupported) {
            return (T) proxy.result;
        }
        PatchProxyResult proxy2 = PatchProxy.proxy(new Object[]{serviceClazz}, null, changeQuickRedirect, true, 33616);
        T t;
        if (proxy2.isSupported) {
            t = (T) proxy2.result;
        } else {
            t = (T) services.get(serviceClazz);
            if (t == null) {
                // Iteration order of a ConcurrentHashMap is unspecified, so when several stored
                // instances fit, whichever the iterator reaches first is chosen and cached under
                // serviceClazz.
                Iterator it = services.entrySet().iterator();
                while (true) {
                    if (it.hasNext()) {
                        Map.Entry entry = (Map.Entry) it.next();
                        if (serviceClazz.isAssignableFrom(entry.getValue().getClass())) {
                            services.put(serviceClazz, (Marker) entry.getValue());
                            t = (T) entry.getValue();
                            break;
                        }
                    } else {
                        break;
                    }
                }
            }

            if (t == null) {
                PatchProxyResult containsProxy = PatchProxy.proxy(new Object[]{serviceClazz}, null, ServiceRegistry.changeQuickRedirect, true, 33621);
                // The registry is consulted only when it has an entry for exactly this class;
                // subtypes of serviceClazz are not matched here.
                if (containsProxy.isSupported ? ((Boolean) containsProxy.result).booleanValue()
                        : ServiceRegistry.getInstance().entries.containsKey(serviceClazz)) {
                    PatchProxyResult lookupProxy = PatchProxy.proxy(new Object[]{serviceClazz}, null, ServiceRegistry.changeQuickRedirect, true, 33625);
                    Object registered;
                    if (lookupProxy.isSupported) {
                        registered = lookupProxy.result;
                    } else {
                        ServiceRegistry registry = ServiceRegistry.getInstance();
                        PatchProxyResult entryProxy = PatchProxy.proxy(new Object[]{serviceClazz}, registry, ServiceRegistry.changeQuickRedirect, false, 33620);
                        if (entryProxy.isSupported) {
                            registered = entryProxy.result;
                        } else {
                            ServiceRegistry.ServiceEntry serviceEntry = registry.entries.get(serviceClazz);
                            if (serviceEntry == null) {
                                registered = null;
                            } else {
                                // lazily create the service instance, guarded by the registry class
                                if (serviceEntry.holder == null) {
                                    // The holder is created through the factory under the registry
                                    // class lock, so the factory runs only once.
                                    synchronized (ServiceRegistry.class) {
                                        if (serviceEntry.holder == null) {
                                            serviceEntry.holder = serviceEntry.factory.create(new ServiceRegistry.Provider.Params<>(null));
                                        }
                                    }
                                }
                                // instance is copied from holder.value once, and every later
                                // lookup returns that copy without reading the holder again.
                                if (serviceEntry.instance == null) {
                                    synchronized (ServiceRegistry.class) {
                                        if (serviceEntry.instance == null) {
                                            serviceEntry.instance = serviceEntry.holder.value;
                                        }
                                    }
                                }
                                registered = serviceEntry.instance;
                            }
                        }
                    }
                    t = (T) registered;
                    // A null instance from the registry is not cached, so the next call repeats
                    // the registry lookup and then falls through to the generated class.
                    if (t != null) {
                        register(serviceClazz, t);
                    }
                }
            }
        }

        if (t == null) {
            // fall back to the generated "$$Impl" class named after the service interface
            Object impl = null;
            PatchProxyResult proxy3 = PatchProxy.proxy(new Object[]{serviceClazz, "$$Impl"}, null, changeQuickRedirect, true, 33614);
            if (proxy3.isSupported) {
                impl = proxy3.result;
            } else {
                // If getPackage returns null, or the canonical name is null as for local and
                // anonymous classes, requireNonNull throws NullPointerException instead of falling
                // through.
                String packageName = Objects.requireNonNull(serviceClazz.getPackage()).getName();
                String canonicalName = Objects.requireNonNull(serviceClazz.getCanonicalName());
                // For nested type Outer.Inner in package a.b, the substring after a.b and its dot
                // is Outer.Inner, and dots become underscores, giving Outer_Inner$$Impl after the
                // fixed package prefix; with an empty package the whole canonical name is used.
                String implClassName = LiveUtils.concat("com.bytedance.android.live.misc.sv.impl.",
                        (!packageName.isEmpty() ? canonicalName.substring(packageName.length() + 1) : canonicalName).replace('.', '_') + "$$Impl");
                try {
                    // Class.forName uses the caller's loader and initializes the class, and
                    // newInstance needs an accessible no-argument constructor.
                    impl = Class.forName(implClassName).newInstance();
                } catch (ClassNotFoundException | IllegalAccessException | InstantiationException ignored) {
                } catch (ExceptionInInitializerError e) {
                    e.getException();
                }
            }
            // impl stays null when the class is missing, cannot be instantiated or fails in its
            // initializer, so getService returns null instead of throwing.
            t = (T) impl;
            if (t != null) {
                register(serviceClazz, t);
            }
        }

        return t;
    }

    /**
     * Replaces any instance already stored under cls; later getService calls for cls return t from
     * the exact-key lookup.
     */
    public static <T extends Marker> void register(Class<T> cls, T t) {
        if (PatchProxy.proxy(new Object[]{cls, t}, null, changeQuickRedirect, true, 33613).isSupported) {
            return;
        }
        services.put(cls, t);
    }

    /**
     * Removes the mapping only while cls still maps to an instance equal to t, so a caller holding
     * an old instance cannot drop a newer registration; keys added for supertypes by the
     * assignable scan stay in place.
     */
    public static <T extends Marker> void unregister(Class<T> cls, T t) {
        if (PatchProxy.proxy(new Object[]{cls, t}, null, changeQuickRedirect, true, 33617).isSupported) {
            return;
        }
        services.remove(cls, t);
    }
}
