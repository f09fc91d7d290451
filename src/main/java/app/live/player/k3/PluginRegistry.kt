package app.live.player.k3

import com.bytedance.android.livesdkapi.roomplayer.ILivePlayerClient
import live.room.core.ComponentProvider
import live.room.core.PlayerClientAttachable

/**
 * A player client's business plugins by type (the paid-live business, ...): each attached plugin
 * is handed the client; callers fetch them back by their type.
 */
class PluginRegistry(private val client: ILivePlayerClient) : ComponentProvider {
    private val plugins = HashMap<Class<*>, PlayerClientAttachable>()

    fun <T : PlayerClientAttachable> attachPlugin(clazz: Class<T>, plugin: T) {
        plugins[clazz] = plugin
        plugin.attachPlayerClient(client)
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : PlayerClientAttachable> getComponent(clazz: Class<T>): T = plugins[clazz] as T
}
