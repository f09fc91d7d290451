/*
 * Carries episode context for a room and turns it into string parameters. fromRoom builds it from
 * a Room's episode extras. toParamsMap maps the fields to mostly vs_-prefixed keys.
 * replaceEpisodeParams strips the known episode keys from a map and then merges in fresh values.
 * The Parcelable members write and read the fields in one fixed order, so the parcel constructor
 * and writeToParcel must change together.
 */
package live.search.params

import android.os.Parcel
import android.os.Parcelable
import com.bytedance.android.livesdkapi.depend.model.live.Room

data class EpisodeParams(
    var episodeGroupId: String = "", //发行ID
    var roomId: String = "", //房间ID
    var episodeId: String = "", //剧集ID
    var seasonId: String = "",
    var videoId: String = "",
    var fromEpisodeId: String = "", //从其他剧集过来的，保存对应的剧集ID
    var episodeStage: Int = -1, //剧集播放阶段，1 直播、2 首映、3 录播
    var style: Int = -1, //剧集样式
    var contentType: Int = -1, //视频尺寸，2 为竖版
    var fromOtherHomepageUid: String = "", //从其他用户的主页过来，保留的他的用户ID
    var previousPage: String = "",
) : Parcelable {

    /**
     * Maps episodeStage 1, 2 and 3 to live, premiere and record. Any other value, including the
     * default -1, gives an empty string, which toParamsMap treats as absent.
     */
    fun getStageName(): String {
        return when(episodeStage) {
            2-> "premiere"
            1-> "live"
            3-> "record"
            else-> ""
        }
    }

    /**
     * Reads in the same order writeToParcel writes: six strings, three ints, then two strings. A
     * null string read back becomes empty.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    )

    override fun writeToParcel(parcel: Parcel, p1: Int) {
        parcel.writeString(episodeGroupId)
        parcel.writeString(roomId)
        parcel.writeString(episodeId)
        parcel.writeString(seasonId)
        parcel.writeString(videoId)
        parcel.writeString(fromEpisodeId)
        parcel.writeInt(episodeStage)
        parcel.writeInt(style)
        parcel.writeInt(contentType)
        parcel.writeString(fromOtherHomepageUid)
        parcel.writeString(previousPage)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<EpisodeParams> {
        override fun createFromParcel(parcel: Parcel): EpisodeParams {
            return EpisodeParams(parcel)
        }

        override fun newArray(size: Int): Array<EpisodeParams?> {
            return arrayOfNulls(size)
        }

        fun fromRoom(room: Room): EpisodeParams {
            val params = EpisodeParams()
            // A missing episodeExtra yields episodeId "-1" rather than an empty string, so
            // toParamsMap still emits vs_episode_id.
            params.episodeId = (room.episodeExtra?.id ?: -1L).toString()
            params.episodeGroupId = room.episodeExtra?.itemId ?:""
            params.roomId = room.id.toString()
            params.seasonId = room.episodeExtra?.seasonId ?:""
            params.episodeId = (room.episodeExtra?.id ?: -1L).toString()
            params.episodeStage = room.episodeExtra?.mod?.episodeStage ?: -1
            // The extra's style becomes contentType, and toParamsMap reads the value 2 as
            // portrait.
            params.contentType = room.episodeExtra?.style ?: -1

            return params
        }

        /**
         * Removes every key in episodeKeys first, so values from an earlier episode do not linger,
         * then adds this object's map. A null map does nothing, and a null episodeParams only
         * clears. video_id and previous_page are not in the list, so older values for them stay
         * unless overwritten.
         */
        fun replaceEpisodeParams(episodeParams: EpisodeParams?, paramsMap: MutableMap<String, String>?) {
            if (paramsMap != null) {
                episodeKeys.forEach {
                    paramsMap.remove(it)
                }
                episodeParams?.let {
                    paramsMap.putAll(it.toParamsMap())
                }
            }
        }

        //透传剧集参数的key
        private val episodeKeys = arrayOf(
            "vs_episode_id", //剧集ID
            "vs_ep_group_id", //发行ID
            "vs_season_id", //赛季ID
            "vs_episode_stage", //剧集播放阶段
            "vs_is_portraid_content", //是否竖版视频
            "vs_from_episode_id", //从其他剧集过来的，保存对应的剧集ID
            "vs_is_chatroom", //是否是聊天室
            "is_vs", //写死 1
            "vs_is_auto_play", //写死 0
            "vs_from_others_homepage_uid", //从其他用户的主页过来，保留的他的用户ID
        )
    }

    fun toParamsMap(): Map<String, String> {
        val params = HashMap<String, String>()
        if (episodeId.isNotEmpty()) {
            params["vs_episode_id"] = episodeId
        }
        if (episodeGroupId.isNotEmpty()) {
            params["vs_ep_group_id"] = episodeGroupId
        }
        if (seasonId.isNotEmpty()) {
            params["vs_season_id"] = seasonId
        }
        if (getStageName().isNotEmpty()) {
            params["vs_episode_stage"] = getStageName()
        }
        // For example, contentType 2 gives "1", 0 or 1 gives "0", and the default -1 leaves the
        // key out.
        if (contentType >= 0) {
            params["vs_is_portraid_content"] = if (contentType == 2) "1" else "0"
        }
        if (fromEpisodeId.isNotEmpty()) {
            params["vs_from_episode_id"] = fromEpisodeId
        }
        if (videoId.isNotEmpty()) {
            params["video_id"] = videoId
        }
        if (fromOtherHomepageUid.isNotEmpty()) {
            params["vs_from_others_homepage_uid"] = fromOtherHomepageUid
        }
        if (previousPage.isNotEmpty()) {
            params["previous_page"] = previousPage
        }
        // These two keys are always set, so the returned map is never empty.
        params["is_vs"] = "1"
        params["vs_is_auto_play"] = "0"

        return params
    }
}
