/*
 * Player error carrying a message and a position defaulting to 0.
 */
package app.player.error

data class NetworkWeakException(override val message: String?, val currentPosition: Int = 0) : PlayerException(message)
