package app.accessibility.core.bridge

import android.app.Activity
import app.accessibility.core.data.provider.PluginProvider
import jsbridge.module.HybridHandler
import jsbridge.permission.BaseHybridHandler.BridgeHandlerFactory
import jsbridge.permission.CommandMethod
import jsbridge.permission.JsBridge
import jsbridge.permission.ManagerInfo
import java.util.concurrent.ConcurrentHashMap

/**
 * The bridge manager of one page: it keeps the methods and listeners registered for the page,
 * hands the methods to the page's bridge ([jsBridge]) and sends events to the page through it.
 * Methods that came from a [PluginProvider] are remembered per provider so that [unbind] removes
 * exactly those.
 */
open class JsBridgeManager(val activity: Activity?, val jsBridge: ManagerInfo) {
    private val methods = ConcurrentHashMap<String, CommandMethod<*, *>>()
    private val factories = ConcurrentHashMap<String, BridgeHandlerFactory>()
    private val listeners = ConcurrentHashMap<String, HybridHandler>()
    private val boundNames = ConcurrentHashMap<PluginProvider, List<String>>()

    val jsContext: JsBridge
        get() = jsBridge

    fun <P, R> registerMethod(name: String, method: CommandMethod<P, R>) {
        methods[name] = method
        jsBridge.registerMethod(name, method as CommandMethod<*, *>)
    }

    fun registerMethod(name: String, factory: BridgeHandlerFactory) {
        factories[name] = factory
        jsBridge.registerMethod(name, factory)
    }

    fun addJsListener(name: String, handler: HybridHandler) {
        listeners[name] = handler
    }

    fun getJsListener(name: String): HybridHandler? = listeners[name]

    fun getRegisteredMethods(): List<String> = methods.keys.toList() + factories.keys

    fun <T> sendJsEvent(name: String, data: T) {
        jsBridge.callJs(name, data)
    }

    fun <T> dispatchEvent(event: String, value: T) {
        sendJsEvent(event, value)
    }

    /** Registers everything the provider gives for this manager; a second bind is ignored. */
    fun bind(provider: PluginProvider) {
        if (boundNames.containsKey(provider)) return
        val names = ArrayList<String>()
        provider.getProviders(this).forEach { (name, factory) -> registerMethod(name, factory); names += name }
        provider.getHandlers(this).forEach { (name, method) -> registerMethod(name, method); names += name }
        provider.getCacheMap(this).forEach { (name, handler) -> addJsListener(name, handler); names += name }
        boundNames[provider] = names
    }

    /**
     * Removes what [bind] registered for the provider. The page's bridge has no per-name removal,
     * so it is cleared and given the remaining methods again.
     */
    fun unbind(provider: PluginProvider) {
        val names = boundNames.remove(provider) ?: return
        names.forEach { methods.remove(it); factories.remove(it); listeners.remove(it) }
        jsBridge.release()
        methods.forEach { (name, method) -> jsBridge.registerMethod(name, method) }
        factories.forEach { (name, factory) -> jsBridge.registerMethod(name, factory) }
    }

    fun release() {
        methods.clear()
        factories.clear()
        listeners.clear()
        boundNames.clear()
        jsBridge.release()
    }
}
