package live.base.service

/**
 * The live SDK's service registry. Services that are created at start (the DNS optimizer is one)
 * call init() when they are made; the first call marks the registry ready and later calls do
 * nothing.
 */
class LiveServiceRegistry private constructor() {
    @Volatile
    var isInitialized: Boolean = false
        private set

    @Synchronized
    fun init() {
        if (isInitialized) {
            return
        }
        isInitialized = true
    }

    companion object {
        private val instance = LiveServiceRegistry()

        @JvmStatic
        fun getInstance(): LiveServiceRegistry = instance
    }
}
