/*
 * Supplies a RoomInfo on demand through get, or null when there is none.
 */
package app.live.torlarex.text.source

import valvodor.model.RoomInfo

interface PinnedSourceProvider {
    fun get(): RoomInfo?
}
