package app.hybrid.kit

/**
 * A process-wide singleton, created eagerly with its companion, that reports a volatile
 * initialized flag starting at false.
 */
class RuntimeConfig private constructor() {
    @Volatile
    private var initialized = false

    fun isInitialized(): Boolean = initialized

    companion object {
        private val instance = RuntimeConfig()

        @JvmStatic
        fun getInstance(): RuntimeConfig = instance
    }
}
