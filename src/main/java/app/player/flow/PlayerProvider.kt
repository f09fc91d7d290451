/*
 * Hands out the current Player2 and accepts a start position.
 */
package app.player.flow

interface PlayerProvider {

  fun setStartPosition(position:Int)

  fun getPlayer(): Player2

}
