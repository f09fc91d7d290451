package app.player.error

import app.player.flow.PlaybackInfo

/**
 * A playback failure that is not a network one (bad HTTP status, unspecified IO, engine error):
 * the error handler answers it by fetching a fresh address. [currentPosition] is where playback
 * stopped, so the retry can start there.
 */
class GenericPlaybackError(override val message: String?, val currentPosition: Int = 0) : PlayerException(message) {

    /** The engine's form: the position comes from the playback info, 0 without one. */
    constructor(message: String?, playbackInfo: PlaybackInfo?) : this(message, playbackInfo?.startPosition ?: 0)
}
