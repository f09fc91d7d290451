package app.live.endpage.model

import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.android.livesdkapi.depend.model.live.episode.Episode
import com.google.gson.annotations.SerializedName

/**
 * What the end page sends with vsOpenLiveRoom: the recommended room to open, the room that ended,
 * an optional episode (opened instead of the room when it has an id) and whether the
 * recommendation was inserted into the end page. The page sends ids as strings (idStr).
 */
class EndPageParam {
    @SerializedName("recommend_room")
    var recommendRoom: Room? = null

    @SerializedName("end_room")
    var endRoom: Room? = null

    @SerializedName("episode")
    var episode: Episode? = null

    @SerializedName("is_inserted")
    var isInserted: Boolean = false
}
