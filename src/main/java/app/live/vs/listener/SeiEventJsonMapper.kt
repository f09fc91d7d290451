/*
 * Wraps an SEI JSON payload in a "sei" envelope. The envelope carries the current episode id, room
 * id, playback position, a fixed speed, the SEI timestamp given at construction and the raw
 * payload as extra.
 */
package app.live.vs.listener

import com.bytedance.android.livesdk.chatroom.vs.widget.VsBottomPanelManagerWidget
import app.live.vsplayer.util.VsProgressHelper
import app.common.util.vsCompatRoomSafety
import io.reactivex.functions.Function
import org.json.JSONObject

class SeiEventJsonMapper(
    private val bottomPanelWidget: VsBottomPanelManagerWidget,
    private val seiTime: Long
) : Function<JSONObject, JSONObject> {

    override fun apply(it: JSONObject): JSONObject {
        return JSONObject().put("type", "sei").put(
            "data", JSONObject().apply {
                val room =
                    bottomPanelWidget.dataCenter?.vsCompatRoomSafety()
                // Ids are sent as strings. When the data center or room is missing, they fall back
                // to empty strings rather than being left out.
                put("episode_id", room?.getEpisodeId()?.toString() ?: "")
                put("room_id", room?.id?.toString() ?: "")
                // time_point is in seconds from VsProgressHelper, and speed is always sent as 1.0.
                put("time_point", VsProgressHelper.getCurrentPositionSeconds(bottomPanelWidget.dataCenter))
                put("speed", 1.0)
                put("sei_ts", seiTime)
                put("extra", it)
            }
        )
    }
}
