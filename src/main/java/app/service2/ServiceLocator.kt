/*
 * Keeps a process-wide map from service interface classes to implementations and hands them out on
 * request. getService returns the registered implementation for an exact class key, and otherwise
 * falls back to a table of default implementations that is filled on the first miss.
 * registerService writes into the registered map, and the init block seeds it with two entries.
 * Both public methods first offer the call to PatchProxy.proxy with changeQuickRedirect, and use
 * its result instead of their own logic when isSupported is true.
 */
package app.service2

import app.bridge.BridgeRegistry
import app.bridge.BridgeRegistryImpl
import app.event2.DefaultEventReporter
import app.event2.EventReporter
import app.io.loader.DefaultNetworkService
import app.jsbridge2.JsBridgeCallback
import app.jsbridge2.JsBridgeHandler
import app.lynx.bridge.event.EmptyServiceList
import app.lynx.bridge.event.EventCallback
import app.lynx.bridge.event.NoopEventListener
import app.lynx.bridge.event.ServiceList
import app.lynx.bridge.lynxview.EmptyLynxProviders
import app.lynx.bridge.lynxview.LynxProviders
import app.lynx.bridge.view.EmptyViewProviders
import app.lynx.bridge.view.ViewProviders
import app.lynx.view.DefaultLynxHandler
import app.lynx.view.DefaultViewHelper
import app.lynx.view.LynxHandler
import app.lynx.view.ViewHelper
import app.log.LogSink
import app.log.NoOpLogger
import app.offline.EmptyFetcherProvider
import app.offline.FetcherProvider
import app.offline.PrefetchService
import app.offline.PrefetchServiceApi
import app.service.bridge.BridgeService
import app.service.bridge.NoOpBridgeService
import app.share.ShareCallback
import app.share.ShareHandler
import app.uri.DefaultUriHandler
import app.uri.UriHandler
import app.validation.ExtendedParamsValidator
import app.validation.ExtendedValidatorCallback
import app.validation.ParamsValidator
import app.validation.ParamsValidatorCallback
import app.webresource.DefaultWebResourceHandler
import app.webresource.WebResourceHandler
import annie.settings.NoopSettingsHandler
import annie.settings.SettingsHandler
import annie.settings.SettingsManager
import card.item.ItemProvider
import card.item.NullItemProvider
import card.provider.CardService
import card.provider.NoopCardService
import com.bytedance.android.annie.service.network.IAnnieNetworkService
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import config.url.DefaultUrlConfig
import config.url.UrlConfig
import log.message.Logger2
import log.message.NoopLogger
import java.util.concurrent.ConcurrentHashMap

object ServiceLocator {
    /**
     * Passed to every PatchProxy.proxy call here; while it stays null, the proxy result is not
     * expected to be supported.
     */
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * Keys are exact Class objects, so a lookup by a subtype or supertype of a registered class
     * misses.
     */
    @JvmField
    val registeredServices: HashMap<Class<out Service2>, Service2> = HashMap()

    /**
     * Guarded by its own monitor while it is filled, so concurrent first misses populate it at
     * most once.
     */
    @JvmField
    val defaultServices: ConcurrentHashMap<Class<out Service2>, Service2> =
        ConcurrentHashMap<Class<out Service2>, Service2>()

    /**
     * Runs when the object is first accessed, so these two entries are present before any lookup.
     */
    init {
        registerService(BridgeRegistry::class.java, BridgeRegistryImpl)
        registerService<SettingsHandler>(SettingsHandler::class.java, SettingsManager())
    }

    fun <T : Service2> getService(clazz: Class<out T>): T {
        val patchRedirect: PatchProxyResult =
            PatchProxy.proxy(arrayOf<Any>(clazz), this, changeQuickRedirect, false, 1582)
        if (patchRedirect.isSupported) {
            return patchRedirect.result as T
        }
        // Registered entries take precedence, so a registration for a class also listed below
        // shadows its default.
        if (registeredServices[clazz] == null) {
            // Fallback implementations are filled in on the first lookup that misses a registered service
            synchronized(defaultServices) {
            // Checked inside the lock. For example, if two threads miss at once, the first fills
            // 23 entries and the second then sees size 23 and skips the block.
            if (defaultServices.size == 0) {
                // If this proxy call is supported, nothing is put and the map stays empty, so the
                // next miss tries to fill it again.
                if (!PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 1584).isSupported) {
                    defaultServices.put(LogSink::class.java, NoOpLogger())
                    defaultServices.put(WebResourceHandler::class.java, DefaultWebResourceHandler())
                    defaultServices.put(PrefetchServiceApi::class.java, PrefetchService())
                    defaultServices.put(UriHandler::class.java, DefaultUriHandler())
                    defaultServices.put(EventReporter::class.java, DefaultEventReporter())
                    defaultServices.put(IAnnieNetworkService::class.java, DefaultNetworkService())
                    defaultServices.put(JsBridgeCallback::class.java, JsBridgeHandler())
                    defaultServices.put(SettingsHandler::class.java, NoopSettingsHandler())
                    defaultServices.put(ShareCallback::class.java, ShareHandler())
                    defaultServices.put(ServiceList::class.java, EmptyServiceList())
                    defaultServices.put(ViewProviders::class.java, EmptyViewProviders())
                    defaultServices.put(LynxProviders::class.java, EmptyLynxProviders())
                    defaultServices.put(UrlConfig::class.java, DefaultUrlConfig())
                    defaultServices.put(
                        ExtendedValidatorCallback::class.java,
                        ExtendedParamsValidator()
                    )
                    defaultServices.put(ParamsValidatorCallback::class.java, ParamsValidator())
                    defaultServices.put(BridgeService::class.java, NoOpBridgeService())
                    defaultServices.put(ItemProvider::class.java, NullItemProvider())
                    defaultServices.put(LynxHandler::class.java, DefaultLynxHandler())
                    defaultServices.put(ViewHelper::class.java, DefaultViewHelper())
                    defaultServices.put(EventCallback::class.java, NoopEventListener())
                    defaultServices.put(Logger2::class.java, NoopLogger())
                    defaultServices.put(FetcherProvider::class.java, EmptyFetcherProvider())
                    defaultServices.put(CardService::class.java, NoopCardService())
                }
            }
            }
            // Read after the lock is released, which is fine for a ConcurrentHashMap. A class with
            // neither a registered nor a default entry reaches the cast with null.
            return defaultServices[clazz] as T
        }
        return registeredServices[clazz] as T
    }

    /**
     * The key is typed independently of T, so nothing checks that service implements clazz.
     */
    fun <T : Service2> registerService(clazz: Class<out Service2>, service: T) {
        val patchRedirect: PatchProxyResult =
            PatchProxy.proxy(arrayOf<Any>(clazz, service), this, changeQuickRedirect, false, 1583)
        // With a supported redirect, the service is not stored and later lookups fall through to
        // defaults.
        if (patchRedirect.isSupported) {
            return
        }
        // Replaces any earlier registration for the same class, so the last call wins. The write
        // uses a plain HashMap without a lock.
        registeredServices[clazz] = service
    }
}
