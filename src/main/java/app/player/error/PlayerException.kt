/*
 * Open base for player errors; message comes from the overriding property.
 */
package app.player.error

open class PlayerException(override val message: String?) : Exception()
