package rifle.host

import app.rifle.util.RifleLogger
import com.bytedance.ies.android.rifle.IRifleService
import com.bytedance.ies.android.rifle.container.ILoadContainerStrategy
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

    companion object {
        /**
         * The instance is built on first access, and the reflective lookup runs only once.
         */
        private val lazyInstance = lazy { Rifle() }
        private var unitAction: () -> Unit = {}

        fun getInstance() = lazyInstance.value

        @JvmStatic
        fun newLoadBuilder(url: String, strategy: ILoadContainerStrategy) = RifleContainer(url, strategy)
    }
}
