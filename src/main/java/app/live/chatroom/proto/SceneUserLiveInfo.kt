/*
 * Links a scene id, default 0, to a list of LiveStatus entries.
 */
package app.live.chatroom.proto

import com.google.gson.annotations.SerializedName

class SceneUserLiveInfo {
    @SerializedName("scene_id")
    var sceneId: Long = 0L

    @SerializedName("user_live")
    var userLive: List<LiveStatus>? = null
}
