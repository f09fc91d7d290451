package gift.player.listener

/** Hears the play position (ms) of a gift video player as it plays. */
interface PlayerProgressListener {
    fun onProgress(duration: Long)
}
