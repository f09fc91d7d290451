package app.live.room

/**
 * The event reporter of a VS player context: reportOnce sends an event once per screen
 * orientation; release ends it with its context.
 */
interface LoggerHelper {
    fun reportOnce(eventName: String, params: Map<String, String>?)

    fun release()

    val showAbTest: Boolean
}
