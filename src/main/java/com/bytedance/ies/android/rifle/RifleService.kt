/*
 * Sets up and fronts a hybrid container runtime. init stores the bundle configuration and runs a
 * one-time setup under a lock; that setup builds a KitHost subclass, registers services for the
 * "Rifle" id, kit APIs and package bundles, publishes the host to BulletCoreManager, and registers
 * the bridge and container handlers. preload, load and preRender all call checkInit first, so any
 * entry point can trigger setup, and then hand off to the resource strategy or
 * FragmentHandlerRegistry. Bridge event observers and dispatch go straight to the shared
 * RifleEventCenter. Each method first asks PatchProxy whether the call is taken over, and if so
 * returns without running its body.
 */
package com.bytedance.ies.android.rifle

import androidx.annotation.Keep
import com.bytedance.ies.android.rifle.initializer.depend.business.IResourceLoadDepend
import com.bytedance.ies.android.rifle.initializer.depend.global.OnUpdateListener
import com.bytedance.ies.android.rifle.loader.IRifleContainerHandler
import com.bytedance.ies.android.rifle.loader.IRiflePreRenderHandler
import com.bytedance.ies.bullet.kit.lynx.ILynxKitApi
import com.bytedance.ies.bullet.kit.web.IWebKitApi
import com.bytedance.ies.bullet.service.base.IResourceLoaderService
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import rifle.host.RifleBootstrap
import sdk.shared.hybrid.host.rifle.RifleContainerLoaderManager
import app.rifle.container.loader.FragmentHandlerRegistry
import bullet.rifle.init.BulletCoreManager
import bullet.rifle.init.BundleConfig
import bullet.rifle.init.RifleBridgeProvider
import sdk.shared.hybrid.host.rifle.core.RifleConfigProvider
import rifle.bridge.event.BridgeEventType
import rifle.bridge.event.Payload
import rifle.bridge.event.PayloadHandler
import sdk.shared.hybrid.host.rifle.core.prefetch.PrefetchProcessorFactory
import rifle.bridge.settings.WebKitSettingsFactory
import app.rifle.fragment.RiflePopupSchemaHandler
import rifle.monitor.ExceptionEvent
import rifle.container.ContainerListener as ProviderLocator
import rifle.container.RifleContainer
import rifle.settings.RifleSettingManager
import rifle.settings.RifleSettingsProvider as RifleSettingService
import app.rifle.util.RifleEventCenter
import app.rifle.util.RifleLogger
import rifle.base.runtime.HostContextHolder
import sdk.shared.hybrid.host.runtime.context.executor.BulletExecutors
import kit.bridge.KitDependencies
import kit.bridge.KitHost
import kit.bridge.KitEnvironment.Builder as KitEnvironmentBuilder
import sdk.shared.hybrid.kit.env.ext.withKitApi
import sdk.shared.hybrid.kit.resource.loader.XResourceLoaderService
import sdk.shared.hybrid.kit.service.api.AbTestDialog
import bullet.model.CacheEntry
import bullet.model.PopupProvider as ClickListenerAdapter
import sdk.shared.hybrid.kit.service.api.ConfigProviderService
import bullet.model.ConfigurableResolver
import bullet.model.FlowContract
import sdk.shared.hybrid.kit.service.api.GiftViewModelManager
import sdk.shared.hybrid.kit.service.api.PrefetchService
import bullet.model.StatefulHost as SettingService
import sdk.shared.hybrid.kit.service.api.StateObserverService
import bullet.model.MonitorService
import sdk.shared.hybrid.kit.service.api.registry.ServiceRegistry
import sdk.shared.hybrid.kit.service.api.resource.config.ResourceConfig
import sdk.shared.hybrid.kit.service.dialog.RifleDialogAdapter
import sdk.shared.hybrid.kit.service.loading.RifleLoadingImgAdapter
import sdk.shared.hybrid.kit.service.monitor.MonitorServiceImpl
import sdk.shared.hybrid.kit.service.prefetch.PrefetchServiceImpl
import bullet.schema.SchemaConverter
import sdk.shared.hybrid.kit.state.CastStateConfig
import sdk.shared.hybrid.kit.state.CastStateObserver

@Keep
class RifleService : IRifleService {

    /**
     * init sets this before checkInit reads it. If preload, load or preRender runs first, reading
     * it inside the try throws; the catch logs the error and inited stays false.
     */
    lateinit var rifleBuilder: BundleConfig

    /**
     * Volatile so that the unlocked fast-path check in checkInit sees a true written by another
     * thread inside the lock.
     */
    @Volatile
    var inited = false

    override fun init(rifleBuilder: BundleConfig) {
        // When the proxy reports isSupported, the body is skipped. Every method below follows this
        // pattern, each with its own id.
        if (PatchProxy.proxy(arrayOf(rifleBuilder), this, changeQuickRedirect, false, 104752).isSupported) return
        this.rifleBuilder = rifleBuilder

        // This report runs on every init call, before the idempotent checkInit decides whether any
        // setup happens.
        ExceptionEvent.report(
                funcName = "init"
        )
        checkInit()
    }

    private fun checkInit() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 104756).isSupported) return
        RifleLogger.logDebug(TAG, "checkInit inited: $inited")

        // This is the first half of double-checked locking. After setup succeeds, later calls
        // return here without taking the lock.
        if (inited) {
            return
        }

        // The lock is the class object, so all RifleService instances share it. That matches setup
        // writing global holders such as BulletCoreManager.kitHost.
        synchronized(RifleService::class.java) {
            // The second check stops a thread that waited on the lock from repeating setup that
            // another thread has just finished.
            if (inited) {
                return
            }

            RifleLogger.logDebug(TAG, "start init")
            val startTime = System.currentTimeMillis()
            try {
                //初始化业务默认的 bundle
                val packageBundle = RifleBridgeProvider(null, null)
                //初始化 bullet 核心库
                val contextDepender = HostContextHolder.hostContextDepend ?: return
                val bootstrap = RifleBootstrap(contextDepender, rifleBuilder)
                // registry.builder is the environment builder that the services, kits and bundles
                // below are added to.
                val registry = RifleDependencyRegistry(bootstrap)
                //注册 Rifle 业务服务
                val rifleServices = registry.builder.serviceRegistry.forBid(BID)
                rifleServices.register(MonitorService::class.java, MonitorServiceImpl())
                rifleServices.register(PrefetchService::class.java,
                        PrefetchServiceImpl(PrefetchProcessorFactory.create(null), "__prefetch"))
                rifleServices.register(ConfigProviderService::class.java, RifleConfigProvider())
                rifleServices.register(StateObserverService::class.java,
                        CastStateObserver(CastStateConfig.Builder().build()))
                rifleServices.register(SettingService::class.java, RifleSettingService())
                // The default bundle is added first; custom bundles from the config are added
                // afterwards, in the map's iteration order.
                val kitBuilder = registry.builder
                        .register(ILynxKitApi::class.java, false)
                        .withKitApi(IWebKitApi::class.java)
                        .withGlobalSettings(WebKitSettingsFactory())
                        .addPackageBundle("defaultPackageBundle", packageBundle)
                        .withApplication(contextDepender.application)
                for ((key, value) in rifleBuilder.customBusinessPackageBundles) {
                    kitBuilder.addPackageBundle(key, value)
                }
                // This is set before the bridge and handler registration. If a later step throws,
                // kitHost stays set while inited stays false, and the next checkInit runs the
                // whole setup again.
                BulletCoreManager.kitHost = registry
                //注册 jsb bridge
                RifleContainerLoaderManager.getILoaderService()?.registerBridge(null)
                //初始化容器加载分发器
                FragmentHandlerRegistry.registerHandlers()
                // This is reached only when every step above returns normally; any Throwable goes
                // to the catch and leaves it false.
                inited = true
                RifleLogger.logDebug(TAG, "init success, duration: ${System.currentTimeMillis() - startTime}")
            } catch (throwable: Throwable) {
                RifleLogger.logError(TAG,"init failed",throwable)
            }
        }
    }

    override fun preload(channels: List<String>, resourceLoadDepend: IResourceLoadDepend, listener: OnUpdateListener?) {
        if (PatchProxy.proxy(arrayOf(channels, resourceLoadDepend, listener), this, changeQuickRedirect, false, 104751).isSupported) return

        ExceptionEvent.report(
                funcName = "preload"
        )
        checkInit()
        // checkUpdate runs only when the depend supplies a strategy; with a null strategy, preload
        // only ensures setup. The listener is passed on even when null.
        resourceLoadDepend.resourceLoadStrategy?.checkUpdate(resourceLoadDepend, channels, listener)
    }

    override fun load(rifleLoaderBuilder: RifleContainer): IRifleContainerHandler? {
        val result = PatchProxy.proxy(arrayOf(rifleLoaderBuilder), this, changeQuickRedirect, false, 104754)
        if (result.isSupported) return result.result as IRifleContainerHandler?

        ExceptionEvent.report(null, originUrl = rifleLoaderBuilder.url,
                funcName = "load"
        )
        checkInit()
        val coreProvider2 = BulletCoreManager.coreProvider
        val observeEvents2 = rifleLoaderBuilder.observeEvents
        // Each observeEvents entry maps an event type to its handler. They are added to the shared
        // event center on every load, before the handler registry loads the container.
        if (observeEvents2.isNotEmpty()) {
            observeEvents2.forEach {
                registerBridgeEventObserver(it.key, it.value)
            }
        }
        //按容器类型分发加载
        return FragmentHandlerRegistry.load(rifleLoaderBuilder)
    }

    override fun preRender(rifleLoaderBuilder: RifleContainer, flowContract: FlowContract?, iContainerLoadSchemaWatcher: ProviderLocator?): IRiflePreRenderHandler? {
        val result = PatchProxy.proxy(arrayOf(rifleLoaderBuilder, flowContract, iContainerLoadSchemaWatcher), this, changeQuickRedirect, false, 104757)
        if (result.isSupported) return result.result as IRiflePreRenderHandler?

        ExceptionEvent.report(null, originUrl = rifleLoaderBuilder.url,
                funcName = "preRender"
        )
        checkInit()
        // This mirrors load without observer registration; flowContract and the watcher may be
        // null and are passed through unchanged.
        return FragmentHandlerRegistry.preRender(rifleLoaderBuilder, flowContract, iContainerLoadSchemaWatcher)
    }

    override fun registerBridgeEventObserver(eventType: BridgeEventType, eventCallback: PayloadHandler<Payload>) {
        if (PatchProxy.proxy(arrayOf(eventType, eventCallback), this, changeQuickRedirect, false, 104753).isSupported) return
        // Observers live in the process-wide RifleEventCenter singleton, not in this instance, so
        // they outlive this service object.
        RifleEventCenter.instance.addObserver(eventType, eventCallback)
    }

    override fun unRegisterBridgeEventObserver(eventType: BridgeEventType, eventCallback: PayloadHandler<Payload>) {
        if (PatchProxy.proxy(arrayOf(eventType, eventCallback), this, changeQuickRedirect, false, 104755).isSupported) return
        RifleEventCenter.instance.removeObserver(eventType, eventCallback)
    }

    override fun dispatchEvent(eventType: BridgeEventType, eventMsg: Payload) {
        if (PatchProxy.proxy(arrayOf(eventType, eventMsg), this, changeQuickRedirect, false, 104758).isSupported) return
        // Dispatch goes through the same singleton, so it reaches observers registered through any
        // RifleService instance or directly on the center.
        RifleEventCenter.instance.dispatchEvent(eventType, eventMsg)
    }

    /**
     * This KitHost subclass adds the resource loading, dialog, loading image and popup click
     * services to the environment builder, and starts a background preload of high-priority
     * channels.
     */
    internal class RifleDependencyRegistry(
            private val dependency: KitDependencies
    ) : KitHost(dependency) {
        override fun createRegistry(): KitEnvironmentBuilder {
            val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 104748)
            if (result.isSupported) return result.result as KitEnvironmentBuilder
            // application is null when getNetworkClient returns null; it is then passed as null to
            // XResourceLoaderService and RifleLoadingImgAdapter.
            val application = dependency.getNetworkClient()?.application
            // register returns the registrar, so previous continues the same chain after
            // SchemaConverter is registered.
            val previous: ServiceRegistry.Registrar = builder.serviceRegistry
                    .register(ConfigurableResolver::class.java, SchemaConverter(dependency.getResourceLoader()))
            //初始化资源加载模块
            val resourceLoaderService = XResourceLoaderService(application)
            // The loader is initialized with the event bus before the preload task is submitted or
            // the loader is registered, so the task never sees an uninitialized loader.
            resourceLoaderService.init(dependency.getEventBus())
            //预加载高优资源
            BulletExecutors.getNetworkExecutor().execute(ResourcePreloadTask(resourceLoaderService))
            previous.register(IResourceLoaderService::class.java, resourceLoaderService)
                    //自定义弹框逻辑
                    .register(AbTestDialog::class.java,
                            RifleDialogAdapter(dependency.getLifecycle(), dependency.getConfig()))
                    //自定义loading图
                    .register(GiftViewModelManager::class.java, RifleLoadingImgAdapter(application))
                    //自定义弹框内容点击事件
                    .register(ClickListenerAdapter::class.java, RiflePopupSchemaHandler())
            return builder
        }

        /**
         * This runnable requests each high-priority channel from the resource loader and ignores
         * every outcome.
         */
        internal class ResourcePreloadTask(private val loader: XResourceLoaderService) : Runnable {
            override fun run() {
                if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 104747).isSupported) return
                // Missing preload settings or a missing channel list give an empty list, so no
                // loads are issued.
                val list = RifleSettingManager.instance.preloadSettings?.highPriorityChannels
                        ?: emptyList()
                for (channel in list.iterator()) {
                    // Each channel gets a fresh ResourceConfig, so channels ["a","b"] produce two
                    // loadAsync calls with separate configs.
                    val config = ResourceConfig()
                    config.channel = channel
                    // Success and failure both go to no-op callbacks, so the task warms the loader
                    // only and reports nothing.
                    loader.loadAsync("", config, EmptyResolveCallback, EmptyRejectCallback)
                }
            }

            /**
             * This is a singleton shared by every load; after its proxy check it does nothing with
             * the entry.
             */
            internal object EmptyResolveCallback : (CacheEntry) -> Unit {
                @JvmField
                var changeQuickRedirect: ChangeQuickRedirect? = null

                override fun invoke(entry: CacheEntry) {
                    if (PatchProxy.proxy(arrayOf(entry), this, changeQuickRedirect, false, 104745).isSupported) return
                }
            }

            /**
             * This is a singleton as well; load failures are dropped here without logging.
             */
            internal object EmptyRejectCallback : (Throwable) -> Unit {
                @JvmField
                var changeQuickRedirect: ChangeQuickRedirect? = null

                override fun invoke(e: Throwable) {
                    if (PatchProxy.proxy(arrayOf(e), this, changeQuickRedirect, false, 104746).isSupported) return
                }
            }

            companion object {
                @JvmField
                var changeQuickRedirect: ChangeQuickRedirect? = null
            }
        }

        companion object {

            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
        /**
         * BID is the id passed to forBid, so every service registered in checkInit is looked up
         * under it.
         */
        const val BID = "Rifle"
        /**
         * TAG is the simple class name, used to label every debug and error log line from
         * checkInit.
         */
        val TAG = RifleService::class.java.simpleName
    }
}
