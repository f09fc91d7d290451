package app.live.listeners;

import app.live.events.ActionHolder;

import android.content.Context;

import com.bytedance.android.livesdk.schema.interfaces.ILiveActionHandler;
import com.google.gson.Gson;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.common.util.ScreenUtils2;
import app.live.broadcast.toolbar.BroadcastToolbarProvider;
import app.live.broadcast.toolbar.ToolbarButtonProvider;
import app.live.broadcast.toolbar.ToolbarListener;
import app.live.broadcast.toolbar.ToolbarPlugin;
import app.core.ServiceLocator;
import app.network.api.NetworkManager;
import app.live.provider.TimerHolder;
import app.live.recordpreview.RecordSessionManager;
import app.live.room.callback.PublishRecorder;
import live.base.dns.DnsOptimizer;
import live.dns.DnsOptimizerImpl;
import live.base.robust.JsonUtils;

/**
 * The live SDK's hub: one instance that holds the SDK's service registry (the record/publish
 * recorder, the timer holder, ...), its channels by type and the shared Gson.
 */
public class ActionHandlerHub {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final ActionHandlerHub instance = new ActionHandlerHub();

    private final ServiceRegistry services = new ServiceRegistry();
    private final Channels channels = new Channels();
    private final NetworkHub networkHub = new NetworkHub();
    private final ActionHolder actionHolder = new ActionHolder(null);

    public ActionHandlerHub() {
        services.register(PublishRecorder.class, new RecordSessionManager.RecordServiceRegistrar());
        services.register(TimerHolder.class, new TimerHolder.TimerHolderProvider());
        services.register(ToolbarListener.class, new ToolbarPlugin.ToolbarPluginProvider());
        services.register(ToolbarButtonProvider.class, new BroadcastToolbarProvider.ToolbarProviderFactory());
        services.register(DnsOptimizer.class, new DnsOptimizerImpl.DnsOptimizerFactory());
    }

    public static ActionHandlerHub getInstance() {
        return instance;
    }

    public ActionHolder getActionHolder() {
        return actionHolder;
    }

    /** The SDK's services by class. */
    public ServiceRegistry getServices() {
        return services;
    }

    public Channels getChannels() {
        return channels;
    }

    /** The screen recorder of the room and its publishing (one shared instance). */
    public PublishRecorder getRecorder() {
        return services.getService(PublishRecorder.class);
    }

    /** The live player's DNS optimizer, or null while none is registered. */
    public DnsOptimizer getDnsOptimizer() {
        return services.getService(DnsOptimizer.class);
    }

    /** The holder of the timer that runs from a room's end page to the next room's start. */
    public TimerHolder getTimerHolder() {
        return services.getService(TimerHolder.class);
    }

    public ToolbarListener getToolbarListener() {
        return services.getService(ToolbarListener.class);
    }

    /** The broadcast toolbar's button lists per live mode (one shared BroadcastToolbarProvider). */
    public ToolbarButtonProvider getToolbarButtonProvider() {
        return services.getService(ToolbarButtonProvider.class);
    }

    /** The live SDK's schema action handler (the registered ILiveActionHandler service). */
    public ILiveActionHandler actionHandler() {
        return ServiceLocator.getService(ILiveActionHandler.class);
    }

    /** The application's context. */
    public Context getApplicationContext() {
        return ScreenUtils2.getContext();
    }

    public Gson getGson() {
        return JsonUtils.getGson();
    }

    /** The live API services (the app's network client makes them). */
    public NetworkHub getNetwork() {
        return networkHub;
    }

    /** Makes the API service of an interface through the app's network client. */
    public static class NetworkHub {
        public <T> T create(Class<T> serviceClass) {
            return NetworkManager.getInstance().getService(serviceClass);
        }
    }

    /** Channels by their type: a channel registered under a type is handed out for it. */
    public static class Channels {
        private final Map<Class<?>, Object> byType = new ConcurrentHashMap<>();

        public <T> void register(Class<T> type, T channel) {
            byType.put(type, channel);
        }

        public <T> void unregister(Class<T> type) {
            byType.remove(type);
        }

        @SuppressWarnings("unchecked")
        public <T> T getChannel(Class<T> type) {
            return (T) byType.get(type);
        }
    }
}
