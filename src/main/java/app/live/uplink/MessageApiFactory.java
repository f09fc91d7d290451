/*
 * Returns API service implementations that send their calls through the live message channel
 * instead of over HTTP. When the manager is an IMessageManagerV2, the uplink strategy is enabled
 * and the manager is running, createService hands out a cached dynamic proxy. Otherwise it falls
 * back to the service from NetworkManager. Each proxied call resolves a cached ServiceMethod for
 * the invoked Method and builds an HttpRequest from the arguments. UplinkRequests.create then
 * wraps that request with the manager and the method's requestId.
 */
package app.live.uplink;

import com.ss.ugc.live.sdk.message.interfaces.IMessageManager;
import com.ss.ugc.live.sdk.message.interfaces.IMessageManagerV2;

import g.a.f0.r_2;
import app.network.api.NetworkManager;
import app.ui.util.MessageUtils;
import app.http.HttpRequest;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MessageApiFactory {
    /**
     * Holds one proxy per service interface. It is filled lazily by createService and never
     * cleared, so later calls reuse the first proxy built.
     */
    public final ConcurrentHashMap<Class<?>, Object> serviceCache;
    /**
     * A plain LinkedHashMap that is not thread-safe by itself, so every access goes through the
     * synchronized block in getServiceMethod.
     */
    public final Map<Method, ServiceMethod<?>> methodHandlers;
    public final IMessageManager messageManager;

    public MessageApiFactory(IMessageManager messageManager) {
        this.serviceCache = new ConcurrentHashMap<>();
        this.methodHandlers = new LinkedHashMap<>();
        this.messageManager = messageManager;
    }

    /**
     * The three conditions are checked on every call, so the same interface can yield a proxy at
     * one moment and the NetworkManager service at another.
     */
    @SuppressWarnings("unchecked")
    public <T> T createService(Class<T> service) {
        if (!(messageManager instanceof IMessageManagerV2)) {
            return NetworkManager.getInstance().getService(service);
        }
        IMessageManagerV2 messageManagerV2 = (IMessageManagerV2) this.messageManager;
        // Calls go through the message channel only while the uplink is enabled and running
        if (!MessageUtils.isUplinkStrategyEnabled() || !messageManagerV2.isRunning()) {
            return NetworkManager.getInstance().getService(service);
        }
        // Two threads may both build a proxy here, but putIfAbsent keeps only the first one, so
        // get returns the same instance to every caller.
        if (!serviceCache.containsKey(service)) {
            serviceCache.putIfAbsent(service, this.newProxyInstance(service));
        }
        return (T) serviceCache.get(service);
    }

    @SuppressWarnings("unchecked")
    private <T> T newProxyInstance(Class<T> clazz) {
        // Validation runs only when a proxy is first built for an interface, because cached
        // proxies skip this method.
        ApiValidator.validateServiceInterface(clazz);
        return (T) Proxy.newProxyInstance(clazz.getClassLoader(),
                new Class<?>[]{clazz},
                this::invokeMethod);
    }

    @SuppressWarnings("unchecked")
    public Object invokeMethod(final Object proxy, Method method, Object[] args) {
        r_2 retrofit = NetworkManager.getInstance().retrofit;

        final ServiceMethod<Object> serviceMethod =
                (ServiceMethod<Object>) getServiceMethod(retrofit, method);

        final HttpRequest httpRequest = serviceMethod.toRequest(args);
        // This cast holds because proxies exist only after createService has seen a V2 manager,
        // and messageManager is final.
        IMessageManagerV2 messageManagerV2 = (IMessageManagerV2) this.messageManager;
        return UplinkRequests.create(messageManagerV2, serviceMethod.requestId, httpRequest);
    }

    public ServiceMethod<?> getServiceMethod(r_2 retrofit, Method method) {
        // This lock builds at most one ServiceMethod per Method; later calls get the cached
        // instance instead of running the builder again.
        synchronized (methodHandlers) {
            ServiceMethod<?> result = methodHandlers.get(method);
            if (result == null) {
                result = new ServiceMethod.Builder<>(retrofit, method).build();
                methodHandlers.put(method, result);
            }
            return result;
        }
    }
}
