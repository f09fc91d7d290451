package app.live.sdk.core.seek

/**
 * Asks the page playing the given episode to seek to a position.
 */
class SeekEvent(val episodeId: Long, val position: Long)
