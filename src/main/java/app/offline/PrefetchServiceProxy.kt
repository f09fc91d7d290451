package app.offline

import app.hybrid.component.BaseHybridComponent
import app.service2.ServiceLocator

/**
 * Forwards every call to whichever PrefetchServiceApi the ServiceLocator returns at call time,
 * with no caching.
 */
internal object PrefetchServiceProxy : PrefetchServiceApi {
    override fun setConfig(config: PrefetchConfig) {
        ServiceLocator.service(PrefetchServiceApi::class.java).setConfig(config)
    }

    override fun registerComponent(hybridComponent: BaseHybridComponent) {
        ServiceLocator.service(PrefetchServiceApi::class.java).registerComponent(hybridComponent)
    }

    override fun prefetch(url: String) {
        ServiceLocator.service(PrefetchServiceApi::class.java).prefetch(url)
    }
}
