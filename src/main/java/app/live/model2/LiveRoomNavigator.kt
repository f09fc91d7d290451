/*
 * Opens a Room or a panel and records a room id. Sends permission, rank-setting and room-parameter
 * requests. Permission and rank-setting calls carry a ProgressTag. openPanel, sendRoomParams and
 * queryRankSetting accept a null Context.
 */
package app.live.model2

import android.content.Context
import android.os.Bundle
import app.live.Marker
import com.bytedance.android.livesdkapi.depend.model.live.Room
import app.playback.progress.ProgressTag

interface LiveRoomNavigator : Marker {
    fun openRoom(context: Context, room: Room)
    fun openPanel(context: Context?, refer: Bundle?, sync: Boolean?)
    fun setRoomId(id: Long)
    fun requestPermission(context: Context, action: String, tag: ProgressTag)
    fun getGamePromoteRankSetting(tag: ProgressTag)
    fun sendRoomParams(context: Context?, room: Room?, params: Map<String, String>)
    fun queryRankSetting(context: Context?, action: Int, type: String, tag: ProgressTag)
}
