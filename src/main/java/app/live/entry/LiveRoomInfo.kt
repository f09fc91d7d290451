package app.live.entry

import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.android.livesdkapi.depend.model.live.episode.Episode
import com.bytedance.ies.sdk.widgets.DataCenter

/**
 * What the host's share and report services get about a live room (or a vs episode): the room
 * and the ids to report, the texts, url and image of the share, its visibility scope and the
 * analytics extras. Callers fill a [Builder] and pass [Builder.build].
 */
class LiveRoomInfo private constructor(builder: Builder) {
    val roomId: Long = builder.roomId
    val objectId: String? = builder.objectId
    val userId: Long = builder.userId
    val source: String? = builder.source
    val platform: String? = builder.platform
    val title: String? = builder.title
    val roomTitle: String? = builder.roomTitle
    val liveTitle: String? = builder.liveTitle
    val description: String? = builder.description
    val imageUrl: String? = builder.imageUrl
    val shareUrl: String? = builder.shareUrl
    val shareText: String? = builder.shareText
    val shareUserId: Long = builder.shareUserId
    val requestId: String? = builder.requestId
    val erasmusStr: String? = builder.erasmusStr
    val onlineContent: String? = builder.onlineContent
    val promotionEnabled: Boolean = builder.promotionEnabled
    val tiplineRoom: Boolean = builder.tiplineRoom
    val visibilityScoped: Boolean = builder.visibilityScoped
    val visibilityShared: Boolean = builder.visibilityShared
    val blackUidList: List<String>? = builder.blackUidList
    val whiteUidMap: Map<String, String>? = builder.whiteUidMap
    val episodeId: Long = builder.episodeId
    val currentPeriod: String? = builder.currentPeriod
    val stage: Int = builder.stage
    val recordType: Int = builder.recordType
    val type: Int = builder.type
    val subType: Int = builder.subType
    val isMergeValvoDor: Boolean? = builder.isMergeValvoDor
    val hybridParams: ShareConfig? = builder.hybridParams
    val extras: Map<String, String?>? = builder.extras
    val marker: Marker? = builder.marker
    val room: Room? = builder.room
    val episode: Episode? = builder.episode

    /** The fields of a LiveRoomInfo; every field may be left unset. */
    class Builder() {
        /** A builder for the vs episode and its room (either may be null). */
        constructor(episode: Episode?, room: Room?) : this() {
            this.episode = episode
            this.room = room
            if (room != null) {
                fillFrom(room)
            }
            if (episode != null) {
                episodeId = episode.id
                title = episode.title
                currentPeriod = episode.currentPeriod
            }
        }

        @JvmField var roomId: Long = 0
        /** The reported object (a user's open id, or a room/object id as text). */
        @JvmField var objectId: String? = null
        /** The reported or owning user. */
        @JvmField var userId: Long = 0
        @JvmField var source: String? = null
        @JvmField var platform: String? = null
        @JvmField var title: String? = null
        @JvmField var roomTitle: String? = null
        @JvmField var liveTitle: String? = null
        @JvmField var description: String? = null
        @JvmField var imageUrl: String? = null
        @JvmField var shareUrl: String? = null
        @JvmField var shareText: String? = null
        @JvmField var shareUserId: Long = 0
        @JvmField var requestId: String? = null
        @JvmField var erasmusStr: String? = null
        @JvmField var onlineContent: String? = null
        @JvmField var promotionEnabled: Boolean = true
        @JvmField var tiplineRoom: Boolean = false
        @JvmField var visibilityScoped: Boolean = false
        @JvmField var visibilityShared: Boolean = false
        @JvmField var blackUidList: List<String>? = null
        @JvmField var whiteUidMap: Map<String, String>? = null
        @JvmField var episodeId: Long = 0
        @JvmField var currentPeriod: String? = null
        @JvmField var stage: Int = 0
        @JvmField var recordType: Int = 0
        @JvmField var type: Int = 0
        @JvmField var subType: Int = 0
        @JvmField var isMergeValvoDor: Boolean? = null
        @JvmField var hybridParams: ShareConfig? = null
        @JvmField var extras: Map<String, String?>? = null
        @JvmField var marker: Marker? = null
        @JvmField var room: Room? = null
        @JvmField var episode: Episode? = null

        internal fun fillFrom(room: Room) {
            this.room = room
            roomId = room.id
            roomTitle = room.title
            userId = room.ownerUserId
        }

        fun build(): LiveRoomInfo = LiveRoomInfo(this)
    }

    companion object {
        @JvmStatic
        fun newBuilder(): Builder = Builder()

        /** An empty builder, filled by the caller. */
        @JvmStatic
        fun empty(): Builder = Builder()

        /** A builder for a report: the reported object (or room) id and the reported user. */
        @JvmStatic
        fun fromIds(objectId: Any?, userId: Long): Builder = Builder().apply {
            this.objectId = objectId?.toString()
            if (objectId is Long) {
                roomId = objectId
            }
            this.userId = userId
        }

        /** A builder for a share started from the given entry. */
        @JvmStatic
        fun fromSource(source: EntrySource): Builder = Builder().apply {
            this.source = source.name.lowercase()
        }

        /** A builder for the room; a null room leaves every room field unset. */
        @JvmStatic
        fun fromRoom(room: Room?): Builder = Builder().apply {
            if (room != null) {
                fillFrom(room)
            }
        }

        /** A builder for the room of the data center ("data_room"), or for roomId when it has none. */
        @JvmStatic
        fun from(dataCenter: DataCenter?, roomId: Long): Builder {
            val room: Room? = dataCenter?.get<Room?>("data_room", null)
            return fromRoom(room).apply {
                if (room == null) {
                    this.roomId = roomId
                }
            }
        }
    }
}
