package app.live.interact.popup

import app.live.entry.Marker

/**
 * Title: EpisodeShareListener
 */
class EpisodeShareListener : Marker
