/*
 * Wraps a KitContext snapshot made by the nested Builder and returns it through getEnvironment.
 * Callers register kits first, then add global settings, package bundles and an Application, then
 * call build. withGlobalSettings and createPackageProvider only reach kits already in
 * kitProviders. Each package bundle becomes a PackageRegistry whose bridge, route, mock,
 * bridge-list and context lambdas call back into that KitBridge on every use. When any registered
 * kit is RnKit or Kit, build also puts the raw bundles and global settings into the snapshot.
 */
package kit.bridge

import android.app.Application
import bullet.model.SettingsCache
import kit.core.bridge.model.BridgeContext
import kit.bridge.group.BridgeHandleGroup
import kit.process.Kit
import kit.process.KitApiLocator
import kit.process.KitDelegatesProvider
import kit.process.KitGlobalSettingsProvider
import kit.process.KitInstanceApi
import kit.process.KitModule
import kit.process.KitSettingsProvider
import kit.process.LynxKit
import kit.process.RnKit
import kit.process.WebKit
import kit.process.createMockInfo
import kit.process.bridge.BridgeHandler as BridgeCallback
import kit.process.bridge.BridgeFunctionsProvider
import kit.process.bridge.BridgeHandleUnit
import kit.process.bridge.MockBridge
import app.base.ContextProvider
import kit.provider.ProviderFactoryMarker
import kit.registry.KitContext
import kit.registry.PackageRegistry
import kit.registry.PackageRegistryImpl
import kit.registry.builder.RegistryBuilder

/**
 * 注册管理器类
 *
 */
class KitEnvironment private constructor(private val environment: KitContext) :
    KitContext.KitContextProvider {
    class Builder : KitBuilder<Builder, KitEnvironment> {
        // 外部注册kit到environment中；isGenerate为true时找不到实现则使用模拟kit
        override fun register(kitClass: Class<*>, isGenerate: Boolean): Builder {
            // Without isGenerate, a class name the locator cannot resolve is ignored: nothing is
            // registered and no error is raised.
            if (!isGenerate) {
                val kitApi = KitApiLocator.getKitApi(kitClass.name)
                if (kitApi != null) {
                    // The map is keyed by the implementation's runtime class, so two names that
                    // resolve to the same class share one entry, while addKitApi still runs for
                    // each.
                    kitProviders[kitApi.javaClass as Class<out KitModule<KitSettingsProvider, KitDelegatesProvider, KitInstanceApi, KitGlobalSettingsProvider>>] =
                        kitApi
                    registryBuilder.addKitApi(kitApi)
                }
            } else {
                var kitApi = KitApiLocator.getKitApi(kitClass.name)
                if (kitApi == null) {
                    // With isGenerate, a missing API is replaced by a local kit: the Lynx API name
                    // gives LynxKit, the Rn API name gives RnKit, and any other name gives WebKit.
                    kitApi = when (kitClass.name) {
                        "com.bytedance.ies.bullet.kit.lynx.ILynxKitApi" -> LynxKit()
                        "com.bytedance.ies.bullet.kit.rn.IRnKitApi" -> RnKit()
                        else -> WebKit()
                    }
                    // Mock info is added only for kits created here; a kit found by the locator
                    // gets none.
                    registryBuilder.addKitMockInfo((kitApi as Kit).createMockInfo())
                }
                kitProviders[kitApi.javaClass] = kitApi
                registryBuilder.addKitApi(kitApi)
            }
            return this
        }

        /** The services the kit host registers per bid (RifleService). */
        val serviceRegistry: sdk.shared.hybrid.kit.service.api.registry.ServiceRegistry =
            sdk.shared.hybrid.kit.service.api.registry.ServiceRegistry()

        /**
         * 持有设置缓存实例
         */
        public val settingsCache: SettingsCache = SettingsCache()

        // 通过标识注册的基座映射
        private val kitProviders: MutableMap<Class<out KitModule<KitSettingsProvider, KitDelegatesProvider, KitInstanceApi, KitGlobalSettingsProvider>>, KitModule<KitSettingsProvider, KitDelegatesProvider, KitInstanceApi, KitGlobalSettingsProvider>> =
            mutableMapOf()

        private val registryBuilder: RegistryBuilder = RegistryBuilder()
        private var globalSettingsBundle: Any? = null
        private val packageBundles: MutableMap<String, KitBridge> = mutableMapOf()

        // 注册全局设置
        fun withGlobalSettings(globalSettingsBundle: Any): Builder {
            // Only kits registered before this call are visited, so register must come first; with
            // no kits the bundle is dropped.
            kitProviders.forEach { (javaClass, item) ->
                when (item) {
                    is RnKit, is Kit -> {
                        // RnKit or Kit instances keep the raw bundle, which build copies into the
                        // snapshot; with several such kits the same value is stored again.
                        this.globalSettingsBundle = globalSettingsBundle
                    }
                    else -> {
                        // A conversion that throws or returns null skips that kit, and the loop
                        // moves on to the next one.
                        try {
                            item.convertToGlobalSettingsProvider(globalSettingsBundle)?.let {
                                registryBuilder.addGlobalSettings(javaClass, it)
                            }
                        } catch (e: Throwable) {
                        }
                    }
                }
            }
            return this
        }

        // 注册基于包的扩展
        fun addPackageBundle(name: String, packageBundle: Any): Builder {
            // The bundle must implement KitBridge, or the cast throws ClassCastException; reusing
            // a name replaces the earlier bundle.
            packageBundles[name] = packageBundle as KitBridge
            return this
        }

        /**
         * Called from build for each stored bundle; name is looked up again in packageBundles, so
         * bundle and bridge are the same object.
         */
        private fun createPackageProvider(bridge: KitBridge, name: String): PackageRegistry {
            val bridgeFunctions = BridgeFunctions(bridge)
            val contextFactory = BridgeContext()
            // The context factory maps ProviderFactoryMarker to an adapter that resolves a
            // ContextProvider through this bridge.
            contextFactory.put(ProviderFactoryMarker::class.java, ProviderFactoryAdapter(bridge))
            val registry = PackageRegistryImpl(bridgeFunctions, contextFactory) { context ->
                bridge.resolveBridgeList(context)
            }
            // Each registered kit may turn the bundle into its own provider factory, keyed by kit
            // class; kits that throw or return null are skipped.
            packageBundles[name]?.let { bundle ->
                kitProviders.forEach { (javaClass, item) ->
                    try {
                        item.convertToPackageProviderFactory(bundle)
                            ?.let {
                                registry.addProviderFactory(javaClass, it)
                            }
                    } catch (e: Throwable) {
                    }
                }
            }
            return registry
        }

        /**
         * Exposes the bridge's methods as lambdas, so each call on a returned function queries the
         * bridge again with that context.
         */
        internal class BridgeFunctions(private val bridge: KitBridge) : BridgeFunctionsProvider {
            override fun createBridgeFunction(): (BridgeContext) -> List<BridgeCallback> {
                return { context ->
                    val list = ArrayList<BridgeCallback>()
                    list.addAll(bridge.createBridges(context))
                    // Base bridges come first; if createExtraBridges throws, the list keeps only
                    // what createBridges returned.
                    try {
                        list.addAll(bridge.createExtraBridges(context))
                    } catch (e: Throwable) {
                    }
                    list
                }
            }

            override fun createRouteFunction(): (BridgeContext) -> BridgeHandleGroup<BridgeHandleUnit> {
                return { context ->
                    bridge.resolveServices(context)
                }
            }

            override fun createMockFunction(): (BridgeContext) -> List<MockBridge> {
                return { context ->
                    bridge.createPackageInfos(context)
                }
            }
        }

        // 注册应用接口
        fun withApplication(application: Application): Builder {
            // The Application is stored under its class key in a new BridgeContext, which the
            // registry builder uses as its context provider factory.
            val contextProviderFactory = BridgeContext()
            contextProviderFactory.put(Application::class.java, application)
            registryBuilder.setContextProviderFactory(contextProviderFactory)
            return this
        }

        // 构造
        fun build(): KitEnvironment {
            registryBuilder.also { registry ->
                for ((key, value) in packageBundles) {
                    // The key defaultPackageBundle becomes the default registry; every other key
                    // is registered under its own name.
                    if (key == "defaultPackageBundle") {
                        val defaultRegistry = createPackageProvider(value, "defaultPackageBundle")
                        registry.setDefaultPackageRegistry(defaultRegistry)
                    } else {
                        val packageRegistry = createPackageProvider(value, key)
                        registry.addPackageRegistry(key, packageRegistry)
                    }
                }
            }

            // The snapshot is taken only after every package registry is attached.
            val result = registryBuilder.snapshot()

            // True when any registered kit is RnKit or Kit, for example after an isGenerate
            // register call that fell back to RnKit. In that case packages gets a LinkedHashMap
            // copy of the bundles and globalSettings gets the stored bundle.
            val isGenerate = kitProviders.values.firstOrNull { it is RnKit || it is Kit } != null
            return if (isGenerate) {
                result.packages = LinkedHashMap<String, Any>(packageBundles)
                result.globalSettings = globalSettingsBundle
                KitEnvironment(result)
            } else {
                KitEnvironment(result)
            }
        }

        /**
         * Each factory call delegates to the bridge's resolveContext with the given context.
         */
        internal class ProviderFactoryAdapter(
            private val bridge: KitBridge
        ) : ProviderFactoryMarker {
            override fun createFactory(): (BridgeContext) -> ContextProvider {
                return { context ->
                    bridge.resolveContext(context)
                }
            }
        }
    }

    /**
     * Returns the snapshot captured by build.
     */
    override fun getEnvironment(): KitContext {
        return environment
    }
}
