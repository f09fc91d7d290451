package app.player.error

/**
 * A failure the app raises itself (for example a redirect that could not be fetched), reported
 * to the player flow like an engine error.
 */
class PlayerError(override val message: String?) : PlayerException(message)
