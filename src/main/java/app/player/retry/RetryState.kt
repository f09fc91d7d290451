package app.player.retry

/**
 * Failed plays in a row of the current video: the controller replays while it is within the
 * retry limit; a first frame resets it.
 */
object RetryState {
    @Volatile
    @JvmStatic
    var count: Int = 0
}
