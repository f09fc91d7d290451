package app.player.error

/**
 * The video that should play was deleted on the server. It reaches the player flow through
 * PlayerController2.onError and the listeners as the reason of PlayerEvent.ErrorHappenEvent; the
 * feed's video check then marks the aweme deleted.
 */
class VideoDeletedError(override val message: String?) : PlayerException(message)
