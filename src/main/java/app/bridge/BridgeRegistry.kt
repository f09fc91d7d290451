/*
 * Service2 contract for broadcasting events to every JS bridge and adding or removing plugin
 * providers.
 */
package app.bridge

import app.accessibility.core.data.provider.PluginProvider
import app.service2.Service2

interface BridgeRegistry : Service2 {
    fun <T> sendEventToAllJsBridges(event : String, value : T)
    fun registerFactory(factory: PluginProvider)
    fun unregisterFactory(factory: PluginProvider)
}
