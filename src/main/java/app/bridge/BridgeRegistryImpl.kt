/*
 * A single shared registry that sends events to every registered JsBridgeManager and binds or
 * unbinds plugin providers on them. Both sets are copy-on-write, so each loop runs over a snapshot
 * even while other threads register.
 */
package app.bridge

import app.accessibility.core.data.provider.PluginProvider
import app.accessibility.core.bridge.JsBridgeManager
import java.util.concurrent.CopyOnWriteArraySet

object BridgeRegistryImpl : BridgeRegistry {

    private val managers = CopyOnWriteArraySet<JsBridgeManager>()
    private val factories = CopyOnWriteArraySet<PluginProvider>()

    /**
     * A manager added here is not bound to factories that were registered earlier.
     */
    fun registerManager(manager: JsBridgeManager) {
        managers.add(manager)
    }

    override fun <T> sendEventToAllJsBridges(event: String, value: T) {
        managers.forEach { it.dispatchEvent(event, value) }
    }

    override fun registerFactory(factory: PluginProvider) {
        // A factory that is already registered is ignored and bound again nowhere.
        if (factories.add(factory)) {
            for (mgr in managers) mgr.bind(factory)
        }
    }

    override fun unregisterFactory(factory: PluginProvider) {
        for (mgr in managers) mgr.unbind(factory)
        factories.remove(factory)
    }
}
