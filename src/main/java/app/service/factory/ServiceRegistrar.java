/*
 * Registers the APM service factories with ServiceLocator, then starts app initialisation and
 * schedules the delayed init pass. The registrations have to come first, because DelayedInitTask,
 * scheduled near the end, looks up NetworkConfig, DiskConfigProvider, ForegroundMonitor,
 * CpuConfigMarker, ConfigProvider and FdConfigProvider, all of which are registered here. Separate
 * patch points can suppress the whole sequence or only the final listener install.
 */
package app.service.factory;

import com.bytedance.services.apm.api.IHttpService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.apm.common.extension.service.api.ExtensionService;
import app.apm.common.fluency.ConfigProvider;
import app.cpu.config.CpuConfigMarker;
import disk.config.DiskConfigProvider;
import app.apm.core.factory.impl.startup.AppInitializer;
import fd.config.FdConfigProvider;
import app.apm.core.handler.base.HandlerProvider;
import app.apm.core.handler.base.binding.HandlerBinding;
import app.apm.core.handler.base.listener.ListenerRegistry;
import activity.lifecycle.ActivityMonitor2;
import app.lifecycle.client.ActivityLifecycleClient;
import app.apm.core.network.NetModule;
import app.apm.core.network.config.NetworkConfig;
import app.apm.core.service.ServiceLocator;
import app.cpu.CpuInfo;
import app.cpu.CpuTag;
import app.deviceinfo.DeviceInfoProvider;
import app.foreground.ForegroundMonitor;
import app.foreground.ForegroundProvider;
import app.signing.ParamSigner;
import app.apm.core.tracing.provider.TracingProvider;
import app.util.ThreadPools;
import app.util.ThreadType;
import app.apm.encrypt.api.core.Compressor;

public final class ServiceRegistrar implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Passed to most of the factories below and to the IndicatorNotifier patch checks.
     */
    public final ClearBufferTask host;

    public ServiceRegistrar(ClearBufferTask host) {
        this.host = host;
    }

    @Override
    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 95438).isSupported) {
            return;
        }
        // Read into a local so that the same reference reaches every factory and patch check.
        ClearBufferTask host = this.host;
        // Both IndicatorNotifier patch points must be unpatched; if either reports a patch, no
        // service is registered and nothing is scheduled.
        if (!PatchProxy.proxy(new Object[]{host}, null, IndicatorNotifier.changeQuickRedirect, true, 95464).isSupported
                && !PatchProxy.proxy(new Object[]{host}, null, IndicatorNotifier.changeQuickRedirect, true, 95461).isSupported) {
            ServiceLocator.register(IHttpService.class, new HttpServiceFactory(host));
            ServiceLocator.register(HandlerBinding.class, new HandlerBindingFactory(host));
            ServiceLocator.register(TracingProvider.class, new TracingFactory(host));
            ServiceLocator.register(CpuConfigMarker.class, new CpuMonitorFactory(host));
            ServiceLocator.register(ConfigProvider.class, new NetworkStatusFactory(host));
            ServiceLocator.register(ExtensionService.class, new CropCallback(host));
            ServiceLocator.register(ForegroundMonitor.class, new FlowContract());
            ServiceLocator.register(ForegroundProvider.class, new RippleView());
            ServiceLocator.register(Compressor.class, new EncryptFactory(host));
            ServiceLocator.register(ParamSigner.class, new ConfigFactory(host));
            ServiceLocator.register(CpuTag.class, new HandlerFactory());
            new ActivityMonitor2();
            // Reading the holder's static field makes Java initialise the holder class, so the
            // client singleton exists from this point on.
            ActivityLifecycleClient lifecycleClient = ActivityLifecycleClient.SingletonHolder.instance;
            ServiceLocator.register(NetworkConfig.class, new NetworkFactory(host));
            ServiceLocator.register(NetModule.class, new NetModuleFactory(host));
            ServiceLocator.register(DeviceInfoProvider.class, new MonitorFactory(host));
            ServiceLocator.register(DiskConfigProvider.class, new ConfigProviderFactory());
            ServiceLocator.register(CpuInfo.class, new SessionFactory());
            ServiceLocator.register(HandlerProvider.class, new HandlerProviderFactory(host));
            ServiceLocator.register(FdConfigProvider.class, new UsageProviderFactory());
            // Called only once every factory above is registered.
            AppInitializer.getInstance().init();
            ThreadPools pool = ThreadPools.getExecutor(ThreadType.LIGHT_WEIGHT);
            // With zero delay the pass is queued on the light-weight pool at once, and it runs off
            // this thread after all the registrations above.
            pool.schedule(new DelayedInitTask(0L));
            // This patch point can replace only the listener install, leaving the registrations
            // and scheduling above in place.
            if (!PatchProxy.proxy(new Object[0], null, IndicatorNotifier.changeQuickRedirect, true, 95462).isSupported) {
                ListenerRegistry registry = ListenerRegistry.INSTANCE;
                NoopListener listener = new NoopListener();
                // The registry's lock guards its listener field, so code that locks the same
                // registry sees the new listener set in full.
                synchronized (registry) {
                    registry.listener = listener;
                }
            }
        }
    }
}
