/*
 * Predicate matching only entering-paused and play-completed player events; anything else gives
 * false.
 */
package app.theater.panel

import app.player.flow.PlayerEvent

val QuaternaryItemFilter :(PlayerEvent) -> Boolean = {
    it is PlayerEvent.EnterPausedEvent || it is PlayerEvent.PlayCompletedEvent
}
