package app.live.core.room.chat.background

/**
 * Keeps, per reason, whether the room background was still visible when it was last checked.
 */
object BackgroundTracker {
    private val tracked = HashMap<String, Boolean>()

    @JvmStatic
    fun track(reason: String, visible: Boolean) {
        synchronized(tracked) {
            tracked[reason] = visible
        }
    }
}
