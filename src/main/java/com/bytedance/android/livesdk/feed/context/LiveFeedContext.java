/*
 * Holds process-wide state for the live feed module in static volatile fields: the host service,
 * the application context and an optional locale provider. init runs once under a class lock. It
 * wraps the host service, caches the host's context and calls initInternal, which builds the
 * network service by reflection, registers the feed proto decoders and starts the tab requests.
 * appContext and currentLocale read this state and fall back to the host service or platform
 * defaults when a field is unset.
 */
package com.bytedance.android.livesdk.feed.context;

import android.content.Context;

import androidx.annotation.Keep;

import com.bytedance.android.live.network.api.INetworkService;
import com.bytedance.android.livehostapi.foundation.IHostNetwork;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.sdk.LiveSdkContext;
import app.common.LiveGlobals;
import app.common.util.LocalTestUtils;
import app.common.util.ValueProvider;
import app.core.ServiceLocator;
import app.cover.FeedLogger;
import app.feed.proto.FeedProtoDecoders;
import app.feed.room.host.HostServiceWrapper;
import app.feed.room.tabs.FeedProviders;
import app.feed.tab.repo.TabRepository;
import app.live.drawer.feed.CacheDataContext;
import app.live.drawer.feed.DrawerFeedService;
import app.live.drawer.feed.FallbackUrlBuilder;
import app.live.drawer.feed.ImmersiveViewModel;
import app.logging.LogUtils;
import app.prefs.LiveSettingKeys2;
import app.settings.util.SettingsStore;
import live.util.ReflectUtils;

import java.util.Locale;

@Keep
public class LiveFeedContext {
    public static final String CLASS_NetworkService = "com.bytedance.android.live.network.impl.NetWorkService";
    public static ChangeQuickRedirect changeQuickRedirect;
    public static volatile Context appContext;
    public static volatile LiveFeedContext instance = new LiveFeedContext();
    /**
     * Guards init. It is set before the setup work runs, so if setup fails part way, later calls
     * return without retrying.
     */
    public static volatile boolean inited;
    public static volatile LiveSdkContext hostService;
    public static volatile boolean isInitedProto = false;
    /**
     * When set, currentLocale returns this provider's value ahead of the host's locale.
     */
    public static ValueProvider<Locale> localeProxy;

    public static LiveSdkContext hostService() {
        return hostService;
    }

    /**
     * Returns a new CacheDataContext on every call unless the patch redirect supplies a result.
     */
    public static FallbackUrlBuilder getService() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 58325);
        return proxy.isSupported ? (FallbackUrlBuilder) proxy.result : new CacheDataContext();
    }

    public static LiveFeedContext inst() {
        return instance;
    }

    public static void init(LiveSdkContext hostService2) {
        // Double-checked locking: the unlocked read of the volatile flag skips the lock after the
        // first init. The second read inside the lock stops two threads that both passed this
        // check from initialising twice.
        if (!PatchProxy.proxy(new Object[]{hostService2}, null, changeQuickRedirect, true, 58323).isSupported && !inited) {
            synchronized (LiveFeedContext.class) {
                if (!inited) {
                    inited = true;
                    // The stored host service is the wrapper, while initInternal below receives
                    // the unwrapped object.
                    hostService = new HostServiceWrapper(hostService2);
                    appContext = hostService2.hostContext().context();
                    initInternal(hostService2);
                }
            }
        }
    }

    public static void initInternal(LiveSdkContext hostService2) {
        if (!PatchProxy.proxy(new Object[]{hostService2}, null, changeQuickRedirect, true, 58324).isSupported) {
            try {
                new DrawerFeedService();
                // Loads the network service class by name and constructs it with the host network
                // passed as its IHostNetwork argument. If the class is absent, the failure is
                // logged and the rest of setup still runs.
                ReflectUtils.newInstance(Class.forName("com.bytedance.android.live.network.impl.NetWorkService"), new ReflectUtils.TypedArg<>(IHostNetwork.class, hostService2.hostNetwork()));
            } catch (ClassNotFoundException e2) {
                e2.printStackTrace();
                FeedLogger.getInstance().logMessage("garvinia_feed", "NetWorkService init fail");
                FeedLogger.getInstance().logStackTrace(6, e2.getStackTrace());
            }
            feedProtoInit();
            // The success handler is empty; only errors from this request are logged.
            FeedProviders.getInstance().requestTabs().subscribe(list -> {
            }, th -> {
                if (!PatchProxy.proxy(new Object[]{th}, null, changeQuickRedirect, true, 58315).isSupported) {
                    LogUtils.errorThrowable("Tab Request", th);
                }
            });
            TabRepository.Companion.getInstance().requestTabs().subscribe(list -> {
                if (!PatchProxy.proxy(new Object[]{list}, null, changeQuickRedirect, true, 58321).isSupported) {
                    // Once the request succeeds, this records that the drawer tab list has been
                    // queried.
                    LiveSettingKeys2.drawerHasQueryNewTab.setValue(Boolean.TRUE);
                }
            }, th -> {
                if (!PatchProxy.proxy(new Object[]{th}, null, changeQuickRedirect, true, 58319).isSupported) {
                    LogUtils.errorThrowable("Drawer Tab Request", th);
                }
            });
            LiveGlobals.immersiveViewModel = new ImmersiveViewModel();
            // Copies the local-test result into the settings store; when the check is false, the
            // flag is left as it was.
            if (LocalTestUtils.isLocalTest2()) {
                SettingsStore.isLocalTest = true;
            }
        }
    }

    public static Context appContext() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 58316);
        if (proxy.isSupported) {
            return (Context) proxy.result;
        }
        // Fills the context lazily from the host service when init has not set it or setAppContext
        // stored null.
        if (appContext == null) {
            appContext = hostService().hostContext().context();
        }
        return appContext;
    }

    public static Locale currentLocale() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 58322);
        if (proxy.isSupported) {
            return (Locale) proxy.result;
        }
        // Lookup order: the locale provider first, then the host's locale, then the platform
        // default.
        ValueProvider<Locale> valueProvider = localeProxy;
        if (valueProvider != null) {
            return valueProvider.get();
        }
        // Locale.getDefault is used only when no host service has been stored, that is, before
        // init.
        return hostService() != null ? hostService().hostContext().currentLocale() : Locale.getDefault();
    }

    public static void setLocaleObjectProxy(ValueProvider<Locale> valueProvider) {
        localeProxy = valueProvider;
    }

    public static void setAppContext(Context context) {
        appContext = context;
    }

    public static void feedProtoInit() {
        if (!PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 58320).isSupported) {
            // Looks up the network service through ServiceLocator and gives it the feed decoders.
            ServiceLocator.getService(INetworkService.class).injectProtoDecoders(FeedProtoDecoders.INSTANCE);
        }
    }

    /**
     * Repeats only the feed tab request from initInternal, with the same error logging. It does
     * not touch the drawer tab flag.
     */
    public static void delayInit() {
        if (!PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 58318).isSupported) {
            FeedProviders.getInstance().requestTabs().subscribe(list -> {
            }, th -> {
                if (!PatchProxy.proxy(new Object[]{th}, null, changeQuickRedirect, true, 58317).isSupported) {
                    LogUtils.errorThrowable("Tab Request", th);
                }
            });
        }
    }
}
