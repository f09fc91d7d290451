/*
 * Passes room id, timestamp and source up to RoomBaseEvent and adds a mutable, nullable episode
 * and room.
 */
package app.live.events

import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.android.livesdkapi.depend.model.live.episode.Episode

class EpisodeRoomEvent(
        roomId: String?,
        timestamp: Long,
        source: String?,
        var episode: Episode?,
        var room: Room?
) : RoomBaseEvent(roomId, timestamp, source)
