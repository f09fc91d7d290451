/*
 * Empty interface with no members, passed to LivePlayerController.setPlayerOptionB.
 */
package live.player.option

interface PlayerOptionB {

}
