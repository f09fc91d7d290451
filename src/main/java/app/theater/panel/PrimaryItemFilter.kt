/*
 * Predicate matching only first-frame-rendered, resume-playing and start-to-play player events;
 * anything else gives false.
 */
package app.theater.panel

import app.player.flow.PlayerEvent

val PrimaryItemFilter: (PlayerEvent) -> Boolean = {
    it is PlayerEvent.FirstFrameRenderedEvent || it is PlayerEvent.ResumePlayingEvent  || it is PlayerEvent.StartToPlayEvent
}
