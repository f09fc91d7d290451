// Stand-in for the hybrid-container SDK's core manager (bullet.rifle.init.BulletCoreManager): holds
// the kit host RifleService builds, and gives its environment as the core provider containers load with.
package bullet.rifle.init

import kit.bridge.KitHost
import kit.registry.KitContext

object BulletCoreManager {
    /** Set by RifleService once its kit host is complete. */
    @JvmStatic
    var kitHost: KitHost? = null

    private var environment: KitContext.KitContextProvider? = null

    /** The environment of the kit host (its registry, built on first use), or an empty one while none is set. */
    @JvmStatic
    val coreProvider: KitContext.KitContextProvider
        @Synchronized get() {
            environment?.let { return it }
            val built = kitHost?.createRegistry()?.build() ?: kit.bridge.KitEnvironment.Builder().build()
            if (kitHost != null) environment = built
            return built
        }
}
