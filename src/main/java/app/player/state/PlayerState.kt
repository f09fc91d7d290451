/*
 * Holds process-wide playback counters and a ready flag. Only ready is volatile, so only its
 * writes are guaranteed to be visible across threads.
 */
package app.player.state

object PlayerState {
    var errorCount = 0
    var retryCount = 0
    @Volatile
    var ready = false
}
