package appnav

/**
 * The switch of the reduced build mode: while it is on, ads and the live entry are off, video
 * preloading is closed, video caches are always cleared and the conditional start-up tasks skip.
 * Off by default; the flavor that needs the reduced mode turns it on at start.
 */
object AdFeatureFlags {
    @JvmStatic
    val instance: AdFeatureFlags
        get() = this

    @Volatile
    @JvmStatic
    var enabled: Boolean = false

    @JvmStatic
    fun isEnabled(): Boolean = enabled

    /** True while the reduced mode turns the guarded feature off. */
    @JvmStatic
    fun isDisabled(): Boolean = enabled

    fun isAdDisabled(): Boolean = enabled

    fun isAdFeatureOn(): Boolean = enabled

    fun isLiveHidden(): Boolean = enabled
}
