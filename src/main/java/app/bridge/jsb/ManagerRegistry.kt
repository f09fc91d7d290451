/*
 * Serves bridge handler tables to the plugin layer by wrapping each JsBridgeManager as a JsbHost
 * and asking ComponentRegistry for its providers, handlers and legacy adapters. ManagerProxy
 * passes registration, events, listeners, context lookups and release on to the wrapped manager.
 * Geolocation, state clearing, the web view container and the list of registered names are not
 * backed by the manager. Every method first offers the call to a hot-patch hook and returns the
 * hook's result whenever isSupported is true.
 */
package app.bridge.jsb

import android.app.Activity
import android.webkit.GeolocationPermissions
import app.accessibility.core.bridge.JsBridgeManager
import app.accessibility.core.data.provider.PluginProvider
import app.container.Container
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import jsbridge.module.HybridHandler
import jsbridge.permission.BaseHybridHandler.BridgeHandlerFactory
import jsbridge.permission.CommandMethod
import jsbridge.permission.JsBridge
import jsbridge.permission.ManagerInfo

/**
 * Adapts a JsBridgeManager to the JsbHost interface that ComponentRegistry works with. Every lookup
 * here wraps the manager and hands the wrapper to the delegate.
 */
class ManagerRegistry(@JvmField val delegate: ComponentRegistry) : PluginProvider() {

    /**
     * Builds a new ManagerProxy on every call with no cache, so getProviders, getHandlers and
     * getCacheMap each give the delegate a different wrapper for the same manager, and identity
     * comparisons between those wrappers are false.
     */
    fun wrapManager(manager: JsBridgeManager): JsbHost {
        val result = PatchProxy.proxy(arrayOf<Any?>(manager), this, changeQuickRedirect, false, 5164)
        if (result.isSupported) {
            return result.result as JsbHost
        }
        return ManagerProxy(manager)
    }

    /**
     * The map comes straight from the delegate; nothing here filters or merges it.
     */
    override fun getProviders(manager: JsBridgeManager): Map<String, BridgeHandlerFactory> {
        val result = PatchProxy.proxy(arrayOf<Any?>(manager), this, changeQuickRedirect, false, 5163)
        if (result.isSupported) {
            return result.result as Map<String, BridgeHandlerFactory>
        }
        return delegate.getProviders(wrapManager(manager))
    }

    override fun getHandlers(manager: JsBridgeManager): Map<String, CommandMethod<*, *>> {
        val result = PatchProxy.proxy(arrayOf<Any?>(manager), this, changeQuickRedirect, false, 5165)
        if (result.isSupported) {
            return result.result as Map<String, CommandMethod<*, *>>
        }
        return delegate.getHandlers(wrapManager(manager))
    }

    /**
     * The delegate's adapter table (its legacy handlers) is exposed here as the cache map.
     */
    override fun getCacheMap(manager: JsBridgeManager): Map<String, HybridHandler> {
        val result = PatchProxy.proxy(arrayOf<Any?>(manager), this, changeQuickRedirect, false, 5166)
        if (result.isSupported) {
            return result.result as Map<String, HybridHandler>
        }
        return delegate.getAdapters(wrapManager(manager))
    }

    /**
     * Holds no state beyond the manager, so several proxies over one manager all reach the same
     * underlying object.
     */
    class ManagerProxy(private val manager: JsBridgeManager) : JsbHost {
        override fun <P, R> registerMethod(name: String, method: CommandMethod<P, R>) {
            if (PatchProxy.proxy(arrayOf<Any?>(name, method), this, changeQuickRedirect, false, 5153).isSupported) {
                return
            }
            manager.registerMethod(name, method)
        }

        /**
         * Returns the manager's jsContext, typed JsBridge here, while getJsBridge returns a
         * ManagerInfo.
         */
        override val jsContext: JsBridge get() {
            val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 5154)
            if (result.isSupported) {
                return result.result as JsBridge
            }
            return manager.jsContext
        }

        override fun getJsBridge(): ManagerInfo {
            val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 5155)
            if (result.isSupported) {
                return result.result as ManagerInfo
            }
            return manager.jsBridge
        }

        override val activity: Activity? get() {
            val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 5152)
            if (result.isSupported) {
                return result.result as Activity?
            }
            return manager.activity
        }

        /**
         * No-op: the callback is not invoked and nothing reaches the manager.
         */
        override fun setGeolocationPermission(name: String?, callback: GeolocationPermissions.Callback?) {
        }

        /**
         * Always null, so callers must handle a missing container when the host is a plain
         * JsBridgeManager.
         */
        override val webViewHost: Container? get() {
            return null
        }

        /**
         * No-op; only release reaches the manager's teardown.
         */
        override fun clearState() {
        }

        /**
         * Overload for a BridgeHandlerFactory rather than a ready CommandMethod; the manager
         * receives the factory as it is.
         */
        override fun registerMethod(name: String, provider: BridgeHandlerFactory) {
            if (PatchProxy.proxy(arrayOf<Any?>(name, provider), this, changeQuickRedirect, false, 5156).isSupported) {
                return
            }
            manager.registerMethod(name, provider)
        }

        override fun <T> sendJsEvent(name: String, data: T) {
            if (PatchProxy.proxy(arrayOf<Any?>(name, data), this, changeQuickRedirect, false, 5160).isSupported) {
                return
            }
            manager.sendJsEvent(name, data)
        }

        override fun addJsListener(name: String, method: HybridHandler) {
            if (PatchProxy.proxy(arrayOf<Any?>(name, method), this, changeQuickRedirect, false, 5161).isSupported) {
                return
            }
            manager.addJsListener(name, method)
        }

        /**
         * Forwards to the shared manager, so releasing any one proxy also releases it for every
         * other wrapper of that manager.
         */
        override fun release() {
            if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 5162).isSupported) {
                return
            }
            manager.release()
        }

        /**
         * Returns a new empty list on each call; names passed to either registerMethod are not
         * recorded by this proxy.
         */
        override fun getRegisteredMethods(): List<String> {
            val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 5157)
            if (result.isSupported) {
                return result.result as List<String>
            }
            return ArrayList()
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    companion object {
        /**
         * Hook for the outer class; ManagerProxy reads its own companion field instead.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
