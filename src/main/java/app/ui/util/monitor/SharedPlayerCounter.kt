package app.ui.util.monitor

/**
 * Counts how many times a shared player was taken over by a room, while the monitor is enabled.
 */
object SharedPlayerCounter {
    @JvmStatic
    var enabled: Boolean = false

    @JvmStatic
    var count: Int = 0

    @JvmStatic
    fun isEnabled(): Boolean = enabled
}
