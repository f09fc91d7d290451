/*
 * Passes the config to a router that loads asynchronously, registers a __prefetch method on
 * components and forwards prefetch requests by URL.
 */
package app.offline

import app.platform.hybrid.core.api.container.DialogManager

class PrefetchService : PrefetchServiceApi {
    private val router = PrefetchRouter()

    override fun setConfig(config: PrefetchConfig) {
        router.config = config
        router.loadConfigs()
    }

    override fun registerComponent(component: DialogManager) {
        // Checked when registering, so a component registered before loading finishes gets
        // FallbackMethodFactory.
        if (router.handlers.isNotEmpty()) {
            component.registerMethod("__prefetch", PrefetchMethodFactory(router))
        } else {
            component.registerMethod("__prefetch", FallbackMethodFactory)
        }
    }

    override fun prefetch(url: String) {
        router.findHandler(url)?.prefetch(url)
    }

}
