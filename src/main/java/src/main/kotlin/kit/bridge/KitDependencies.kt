/*
 * Lists the host services a kit host receives: config request, channel context, event bus,
 * lifecycle holder and resource loader holder, plus an empty abstract base.
 */
package kit.bridge

import app.params.typed.EventBus
import bullet.model.BundleRequest
import kit.context.ChannelContextHolder
import kit.context.channel.ChannelContext
import kit.registry.loader.ResourceLoaderHolder

/**
 * host基础设施接口
 *
 */
interface KitDependencies {
    fun getConfig(): BundleRequest?
    fun getEventBus(): ChannelContext?
    fun getResourceLoader(): EventBus
    fun getLifecycle(): ChannelContextHolder
    fun getNetworkClient(): ResourceLoaderHolder?

    abstract class KitDependenciesBase : KitDependencies
}
