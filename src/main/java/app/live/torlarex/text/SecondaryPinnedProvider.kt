/*
 * Reads the adapter's pinnedSource at call time, so changes to it are seen here.
 */
package app.live.torlarex.text

import app.live.torlarex.text.source.PinnedSourceProvider
import valvodor.model.RoomInfo

class SecondaryPinnedProvider constructor(val adapter: PinnedMessageAdapter) : PinnedSourceProvider {
    override fun get(): RoomInfo? {
        return adapter.pinnedSource
    }
}
