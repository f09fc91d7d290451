package app.client

/**
 * Receives the server time gap measured by the message connection.
 */
interface ClockListener {
    fun setSyncTime(timestamp: Long)
}
