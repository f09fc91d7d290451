/*
 * Builds the message sent to the H5 panel for each SEI JSONObject. The result is a "sei"-typed
 * object whose data holds the room ids, a fixed time_point of 0 and speed of 1.0, the seiTs given
 * at construction, and the original payload under "extra".
 */
package app.live.sei

import com.bytedance.android.livesdk.chatroom.tetris.service.HybridBottomPanelManagerWidget
import app.common.util.vsCompatRoomSafety
import live.util2.LiveUtils
import io.reactivex.functions.Function
import org.json.JSONObject

// Wraps a SEI payload with the current room's episode and room ids for the H5 panel.
class SeiPayloadMapper(private val widget: HybridBottomPanelManagerWidget, private val seiTs: Long) : Function<Any, Any> {
    companion object {
        @JvmField
        var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null
    }

    override fun apply(seiJson: Any): Any {
        val seiJson = seiJson as JSONObject
        val patch = com.meituan.robust.PatchProxy.proxy(
            arrayOf<Any?>(
                seiJson
            ), this, changeQuickRedirect, false, 41737
        )
        if (patch.isSupported) {
            return patch.result as JSONObject
        }
        val out = LiveUtils.jsonOf("type", "sei")
        val data = JSONObject()
        // With no data center or no room, both ids become empty strings rather than null.
        val v = widget.dataCenter?.vsCompatRoomSafety()
        data.put("episode_id", v?.getEpisodeId()?.toString() ?: "")
        data.put("room_id", v?.id?.toString() ?: "")
        data.put("time_point", 0)
        data.put("speed", 1.0)
        data.put("sei_ts", seiTs)
        data.put("extra", seiJson)
        // JSONObject.put returns the same object, so this returns out with data attached.
        return out.put("data", data)
    }
}
