/*
 * Forwards each prefetch API call to the implementation that ServiceLocator returns. It looks up
 * that implementation again on every call and keeps no reference of its own, so it only relays
 * configs, components and URLs.
 */
package app.offline

import app.platform.hybrid.core.api.container.DialogManager
import app.service2.ServiceLocator

object PrefetchServiceProxy : PrefetchServiceApi {
    override fun setConfig(config: PrefetchConfig) {
        ServiceLocator.getService(PrefetchServiceApi::class.java).setConfig(config)
    }

    override fun registerComponent(hybridComponent: DialogManager) {
        ServiceLocator.getService(PrefetchServiceApi::class.java).registerComponent(hybridComponent)
    }

    override fun prefetch(url: String) {
        ServiceLocator.getService(PrefetchServiceApi::class.java).prefetch(url)
    }
}
