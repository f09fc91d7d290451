package app.host.base.live.common.adapter

/**
 * The car-screen density adapter of the live room: when enabled, the room scales its design width
 * by the density factor instead of using the common density conversion. Off (factor 1) until the
 * host enables it for a screen.
 */
object CarScreenAdapter {
    @Volatile
    private var enabled = false

    @Volatile
    private var densityFactor = 1f

    @JvmStatic
    fun isEnabled(): Boolean = enabled

    @JvmStatic
    fun getDensityFactor(): Float = densityFactor

    /** Turns the adapter on with the given scale of the design width. */
    @JvmStatic
    fun enable(factor: Float) {
        densityFactor = factor
        enabled = true
    }

    @JvmStatic
    fun disable() {
        enabled = false
        densityFactor = 1f
    }
}
