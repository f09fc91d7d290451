/*
 * Service contract: set the prefetch config, then register components and request prefetches by
 * URL.
 */
package app.offline

import app.service2.Service2
import app.platform.hybrid.core.api.container.DialogManager

interface PrefetchServiceApi : Service2 {
    fun setConfig(config: PrefetchConfig)
    fun registerComponent(component: DialogManager)
    fun prefetch(url: String)
}
