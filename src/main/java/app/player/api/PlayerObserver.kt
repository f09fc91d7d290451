package app.player.api

/**
 * Marker type with no members; implementers add nothing to satisfy it.
 */
interface PlayerObserver {
}
