package rifle.host

import app.rifle.util.RifleLogger
import bullet.rifle.init.BundleConfig
import com.bytedance.ies.android.rifle.IRifleService
import com.bytedance.ies.android.rifle.container.ILoadContainerStrategy
import com.bytedance.ies.android.rifle.initializer.depend.global.IBundleDepend
import com.bytedance.ies.android.rifle.initializer.depend.global.IGlobalOfflineDepend
import com.bytedance.ies.android.rifle.loader.IRifleContainerHandler
import rifle.container.RifleContainer

class Rifle private constructor() {

    private var rifleService: IRifleService?
    init {
        // The service implementation is looked up by reflection; it stays null when it is not on the classpath
        RifleLogger.logDebug("Rifle","createRileService")
        // Both lookup failures, a missing class or a failed construction, end as a null service,
        // so callers must handle null.
        rifleService = runCatching {
            Class.forName("com.bytedance.ies.android.rifle.RifleService").let {
                RifleLogger.logDebug("Rifle","Class com.bytedance.ies.android.rifle.RifleService is not null")
                // The inner catch keeps the constructor failure separate from the class lookup
                // failure, so each is logged with its own message.
                runCatching {
                    it.getDeclaredConstructor().run {
                        // This lets a non-public no-argument constructor be called.
                        isAccessible = true
                        newInstance() as IRifleService
                    }
                }.getOrElse {
                    RifleLogger.logError("Rifle","getRileService instance failed",it)
                    null
                }
            }
        }.getOrElse {
            RifleLogger.logError("Rifle","getRileService class for name failed",it)
            null
        }
    }

    /** Loads the container through the rifle service; null when no service was found. */
    fun load(container: RifleContainer): IRifleContainerHandler? {
        return rifleService?.load(container)
    }

    /** Hands the config to the rifle service's init; nothing happens when no service was found. */
    fun init(config: BundleConfig) {
        rifleService?.init(config)
    }

    /**
     * Keeps the host's depends where the containers read them, then initialises the rifle service
     * with the config.
     */
    class Builder internal constructor() {
        private var globalOfflineDepend: IGlobalOfflineDepend? = null
        private var bundleDepend: IBundleDepend? = null

        fun setGlobalOfflineDepend(depend: IGlobalOfflineDepend) = apply { globalOfflineDepend = depend }

        fun setBundleDepend(depend: IBundleDepend) = apply { bundleDepend = depend }

        fun init() {
            globalOfflineDepend?.let { Companion.globalOfflineDepend = it }
            bundleDepend?.let { Companion.bundleDepend = it }
            getInstance().init(BundleConfig())
        }
    }

    companion object {
        /**
         * The instance is built on first access, and the reflective lookup runs only once.
         */
        private val lazyInstance = lazy { Rifle() }
        private var unitAction: () -> Unit = {}

        fun getInstance() = lazyInstance.value

        /** The host's offline depend, set by Builder.init(); RifleGlobals.offlineDepend falls back to it. */
        @JvmStatic
        var globalOfflineDepend: IGlobalOfflineDepend? = null
            private set

        @JvmStatic
        var bundleDepend: IBundleDepend? = null
            private set

        @JvmStatic
        fun newBuilder() = Builder()

        @JvmStatic
        fun newLoadBuilder(url: String, strategy: ILoadContainerStrategy) = RifleContainer(url, strategy)
    }
}
