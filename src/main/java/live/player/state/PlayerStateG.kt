/*
 * Singleton object with no members, one of the PlayerState values.
 */
package live.player.state

object PlayerStateG : PlayerState {
}
