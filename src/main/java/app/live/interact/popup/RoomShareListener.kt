package app.live.interact.popup

import app.live.entry.Marker

/**
 * Title: RoomShareListener
 */
class RoomShareListener : Marker
