/*
 * Gson model in which link_info holds the linked-room info and room_episode_map maps Long keys to
 * Episodes; either field stays null when absent.
 */
package app.live.relevant.vs

import com.bytedance.android.livesdkapi.depend.model.live.episode.Episode
import com.bytedance.android.livesdkapi.depend.model.live.episode.VSLinkedRoomInfo
import com.google.gson.annotations.SerializedName

class VSLinkedRoomData {

    @SerializedName("link_info")
    var linkInfo: VSLinkedRoomInfo? = null

    @SerializedName("room_episode_map")
    var roomEpisodeMap: Map<Long, Episode>? = null
}
