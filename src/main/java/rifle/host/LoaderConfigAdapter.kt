/*
 * Adapts a KitEnvironment for use wherever a KitContextHolder is expected.
 */
package rifle.host

import kit.bridge.KitEnvironment
import kit.registry.KitContext
import kit.context.KitContextHolder

class LoaderConfigAdapter(val config: KitEnvironment) : KitContextHolder {
    /**
     * Returns the wrapped config object itself on every read.
     */
    override val provider: KitContext.KitContextProvider
        get() = config

}
