package app.service;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import org.greenrobot.eventbus.EventBus;

import app.refresh.event.BidPanel;

import java.util.HashMap;
import java.util.Map;

public class ServiceLocator {
    public static Map<Class, Provider<?>> services;
    public static ChangeQuickRedirect changeQuickRedirect;
    /** The one locator, for the calls made on an instance. */
    public static final ServiceLocator instance = new ServiceLocator();

    /**
     * Called by the feed presenters after every feed load, success or error: posts the "feed load
     * finished" event, on which the feed panels end their pull-to-refresh.
     */
    public void onLoadFinished() {
        EventBus.getDefault().post(new BidPanel());
    }

    /**
     * Returns null when no provider is registered, or when the registered provider yields null.
     */
    public static <T> T getService(Class<T> serviceClass) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{serviceClass}, null, changeQuickRedirect, true, 79919);
        if (proxy.isSupported) {
            return (T) proxy.result;
        }
        // The provider lookup is by exact class, so a subclass or interface key must be registered
        // separately.
        if (services != null && services.containsKey(serviceClass)) {
            Provider provider = services.get(serviceClass);
            if (provider != null) {
                return (T) provider.get();
            }
        }
        return null;
    }

    /**
     * A second registration for the same class replaces the first. The map is a plain HashMap with
     * no locking.
     */
    public static void registerService(Class serviceClass, Provider impl) {
        if (PatchProxy.proxy(new Object[]{serviceClass, impl}, null, changeQuickRedirect, true, 79920).isSupported) {
            return;
        }
        if (services == null) {
            services = new HashMap<>();
        }
        services.put(serviceClass, impl);
    }

    static {
        // ActionRouter starts out with a provider that yields null
        if (!PatchProxy.proxy(new Object[0], null, ActionRouter.changeQuickRedirect, true, 79921).isSupported) {
            registerService(ActionRouter.class, new NullProvider());
        }
    }
}
