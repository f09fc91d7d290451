/*
 * Declares five host accessors, three nullable and two not; KitDependenciesBase is an abstract
 * implementation that leaves every accessor to its subclasses.
 */
package kit.bridge

import bullet.base.log.RifleLogger
import bullet.model.BundleRequest
import bullet.model.Config2
import bullet.service.model.IndicatorNotifier
import bullet.service.model.resource.gecko.ChannelContext

/**
 * host基础设施接口
 *
 */
interface KitDependencies {
    fun getConfig(): BundleRequest?
    fun getEventBus(): ChannelContext?
    fun getResourceLoader(): Config2
    fun getLifecycle(): IndicatorNotifier
    fun getNetworkClient(): RifleLogger?

    abstract class KitDependenciesBase : KitDependencies
}
