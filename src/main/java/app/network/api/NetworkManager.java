/*
 * Builds one process-wide client object and caches, per interface class, what that object returns
 * for it. getInstance lazily constructs the single NetworkManager. Its constructor assembles the
 * client from the host domain, a request adapter, call adapter and converter factories, and
 * interceptors chosen by live settings, then stores it in the final retrofit field. getService
 * then asks that object once per class and reuses the stored result.
 */
package app.network.api;

import com.bytedance.android.live.network.NetworkSettingKeys;
import com.bytedance.android.live.network.api.INetworkService;
import com.bytedance.android.livehostapi.foundation.IHostNetwork;
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys;
import com.bytedance.android.livesdk.config.LiveInitSettingKeys;
import com.bytedance.android.livesdk.projectmode.ILiveSdkProjectModeService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import live.util2.LiveUtils;
import app.live.Marker;
import app.net.converter.ProtoConverterFactory;
import app.net.util.client.gson.ApiClientFactory;
import app.live.dslimit.NetworkApmInterceptor;
import app.live.dslimit.RequestInterceptorChain;
import app.live.dslimit.RequestMonitorInterceptor;
import app.core.ServiceLocator;
import app.common.util.LocalTestUtils;
import live.search.params.LogSdkConfig;
import app.flags.LiveFeatureToggles;
import g.a.a.n.a.report.NetworkLogInterceptor;
import g.a.f0.r_2;

import java.util.concurrent.ConcurrentHashMap;

import kotlin.jvm.internal.Intrinsics;

public class NetworkManager {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Volatile so the double-checked locking in getInstance hands a fully constructed manager to
     * threads that skip the lock.
     */
    public static volatile NetworkManager instance;
    public final ConcurrentHashMap<Class, Object> serviceCache;
    /**
     * Declared as Marker, but the constructor casts it to RetrofitFactory. Any other Marker fails
     * construction with ClassCastException, and null reaches throw null, which raises
     * NullPointerException.
     */
    public static Marker hostConfig = new RetrofitFactory();

    public final r_2 retrofit;

    public NetworkManager() {

        serviceCache = new ConcurrentHashMap<>();
        RetrofitFactory factory = (RetrofitFactory) NetworkManager.hostConfig;
        if (factory == null) {
            throw null;
        }
        // When the redirect hook reports support, its result becomes the client and all the
        // building below is skipped; each hooked call in this class follows the same pattern.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], factory, RetrofitFactory.changeQuickRedirect, false, 28602);
        r_2 created;
        if (result.isSupported) {
            created = (r_2) result.result;
        } else {
            String endpoint = LiveUtils.newBuilder("https://").append(ServiceLocator.getService(INetworkService.class).getHostDomain()).toString();
            PatchProxyResult result2 = PatchProxy.proxy(new Object[]{endpoint}, factory, RetrofitFactory.changeQuickRedirect, false, 28604);
            if (result2.isSupported) {
                created = (r_2) result2.result;
            } else {
                // The lambda only captures factory and network; createClient runs later, once for
                // each input the provider is invoked with.
                IHostNetwork network = ServiceLocator.getService(INetworkService.class);
                g.a.f0.b0.a clientProvider = input -> factory.createClient(network, input);
                SwitchCallAdapter.Companion companion = SwitchCallAdapter.Companion;
                // The PB request switches setting is read now and set as the SwitchCallAdapter
                // companion default before the adapter factory below is built; the null check
                // cannot fail on this new object.
                PbAdapterConfig pbRequestSwitch = new PbAdapterConfig(NetworkSettingKeys.PB_REQUEST_SWITCHES.getValue());
                if (!PatchProxy.proxy(new Object[]{pbRequestSwitch}, companion, SwitchCallAdapter.changeQuickRedirect, false, 28402).isSupported) {
                    Intrinsics.checkNotNullParameter(pbRequestSwitch, "<set-?>");
                    companion.setDefaultConfig(pbRequestSwitch);
                }
                PatchProxyResult result3;
                // Order passed to the builder: endpoint, request adapter over the deferred client
                // provider, a caching call adapter wrapping the switch adapter factory, then the
                // stream converter ahead of the keyed proto converter over the shared Gson.
                r_2.b builder = new r_2.b().g(endpoint).e(new RequestAdapter(clientProvider))
                        .a(new CachingCallAdapterFactory(new SwitchCallAdapterFactory((result3 = PatchProxy.proxy(new Object[0], null,
                        g.a.f0.f0.a.h.changeQuickRedirect, true, 115536)).isSupported ? (g.a.f0.f0.a.h) result3.result
                        : new g.a.f0.f0.a.h(null, true)))).b(new StreamConverterFactory())
                        .b(new KeyedConverterFactory(new ProtoConverterFactory(g.a.n.a.a.c.m.d.a.a.f(ApiClientFactory.getGson()))));
                // lazily created shared interceptor
                PatchProxyResult result4 = PatchProxy.proxy(new Object[0], null, RequestInterceptorChain.changeQuickRedirect,
                        true, 28490);
                RequestInterceptorChain chain;
                if (result4.isSupported) {
                    chain = (RequestInterceptorChain) result4.result;
                } else {
                    if (RequestInterceptorChain.instance == null) {
                        synchronized (RequestInterceptorChain.class) {
                            if (RequestInterceptorChain.instance == null) {
                                RequestInterceptorChain.instance = new RequestInterceptorChain();
                            }
                        }
                    }
                    chain = RequestInterceptorChain.instance;
                }
                // The shared chain goes first, then the default interceptor; every optional
                // interceptor below follows them in the order written.
                r_2.b configuredBuilder = builder.c(chain).c(DefaultInterceptor.getInstance()).f(new g.a.n.a.a.c.m.c());
                LogSdkConfig logSdkConfig = LiveInitSettingKeys.get_LIVE_LOGSDK_CONFIG();
                boolean enabled = logSdkConfig.enabled;
                // Both log flags must be true; the non-short-circuit & reads two plain fields, so
                // it acts like && here.
                if (logSdkConfig.interceptorEnabled & enabled) {
                    configuredBuilder.c(new NetworkLogInterceptor());
                }
                // useInitSettings picks the settings source: true reads only the init key, false
                // only the config key. Example: with it true and init enableAll false, no APM
                // interceptor is added even if the config key's enableAll is true.
                if (LiveFeatureToggles.useInitSettings()) {
                    if (LiveInitSettingKeys.get_LIVE_NETWORK_APM_CONFIG().enableAll) {
                        configuredBuilder.c(NetworkApmInterceptor.getInstance());
                    }
                } else if (LiveConfigSettingKeys.LIVE_NETWORK_APM_CONFIG.getValue().enableAll) {
                    configuredBuilder.c(NetworkApmInterceptor.getInstance());
                }
                if (LiveFeatureToggles.useInitSettings()) {
                    if (LiveInitSettingKeys.get_INTERACT_REQUEST_MONITOR_CONFIG().getEnable()) {
                        configuredBuilder.c(new RequestMonitorInterceptor());
                    }
                } else if (LiveConfigSettingKeys.INTERACT_REQUEST_MONITOR_CONFIG.getValue().getEnable()) {
                    configuredBuilder.c(new RequestMonitorInterceptor());
                }
                // In local test builds a registered project mode service receives the builder
                // last, after every other interceptor.
                if (LocalTestUtils.isLocalTest()) {
                    ILiveSdkProjectModeService service = ServiceLocator.getService(ILiveSdkProjectModeService.class);
                    if (service != null) {
                        service.addLocalTestInterceptor(configuredBuilder);
                    }
                }
                created = configuredBuilder.d();
            }
        }
        retrofit = created;
    }

    public static NetworkManager getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 28374);
        if (result.isSupported) {
            return (NetworkManager) result.result;
        }
        // The unlocked read is the fast path; the second check under the lock stops two threads
        // that both saw null from creating two managers.
        if (instance == null) {
            synchronized (NetworkManager.class) {
                if (instance == null) {
                    instance = new NetworkManager();
                }
            }
        }
        return instance;
    }

    public <T> T getService(Class<T> serviceClass) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{serviceClass}, this, changeQuickRedirect, false, 28373);
        if (result.isSupported) {
            return (T) result.result;
        }
        // Racing first calls may each invoke retrofit.b, but putIfAbsent keeps only the first
        // value and get returns that one to all of them; a null from retrofit.b makes putIfAbsent
        // throw NullPointerException.
        if (!serviceCache.containsKey(serviceClass)) {
            serviceCache.putIfAbsent(serviceClass, retrofit.b(serviceClass));
        }
        return (T) serviceCache.get(serviceClass);
    }
}
