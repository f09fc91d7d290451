/*
 * Predicate matching start-preparing, next-preparing, restart and player-prepared events; every
 * other PlayerEvent gives false.
 */
package app.theater.panel

import app.player.flow.PlayerEvent

val SecondaryItemFilter: (PlayerEvent) -> Boolean = {
    it is PlayerEvent.StartPreparingEvent || it is PlayerEvent.NextPreparingEvent || it is PlayerEvent.RestartEvent || it is PlayerEvent.PlayerPreparedEvent
}
