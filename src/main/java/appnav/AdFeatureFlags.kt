package appnav

/**
 * The switch of the reduced build mode: while it is on, ads and the live entry are off, video
 * preloading is closed, video caches are always cleared and the conditional start-up tasks skip.
 * Off by default; the flavor that needs the reduced mode turns it on at start.
 */
object AdFeatureFlags {
    @Volatile
    @JvmStatic
    var enabled: Boolean = false

    @JvmStatic
    fun isEnabled(): Boolean = enabled
}
