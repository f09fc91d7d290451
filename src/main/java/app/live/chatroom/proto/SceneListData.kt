/*
 * Wraps a list of per-scene live info; data starts as an empty list.
 */
package app.live.chatroom.proto

import app.live.room.model.BaseModel
import com.google.gson.annotations.SerializedName

class SceneListData : BaseModel() {
    @SerializedName("data")
    val data: List<SceneUserLiveInfo> = listOf()
}
