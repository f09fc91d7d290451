/*
 * Predicate matching resume-playing and start-to-play events, a subset of PrimaryItemFilter's
 * matches.
 */
package app.theater.panel

import app.player.flow.PlayerEvent

val TertiaryItemFilter: (PlayerEvent) -> Boolean = {
    it is PlayerEvent.ResumePlayingEvent || it is PlayerEvent.StartToPlayEvent
}
