/*
 * Bridge method that returns a JSON snapshot of player state from dataCenter. It holds
 * play_progress, screen_type (1 for portrait, else 0), episode_style (defaulting to 0) and
 * play_status (1 when paused).
 */
package app.vs.playerdata

import app.banner.SizeProvider
import app.common.util.episode
import app.common.util.isPortrait
import com.bytedance.ies.sdk.widgets.DataCenter
import jsbridge.permission.BridgeContext
import jsbridge.permission.CommandMethod
import org.json.JSONObject

class VSPlayerDataHandler(
    private val dataCenter: DataCenter?
) : CommandMethod<Any, Any>() {
    override fun invoke(params: Any, context: BridgeContext): Any? {
        return JSONObject().apply {
            val provider = dataCenter?.get<SizeProvider?>("video_watch_record_logger_key", null)
            // play_progress is the getHeight of the SizeProvider stored under the watch-record
            // key; putting a null value removes the key, so it is left out when missing.
            put("play_progress", if (dataCenter != null && provider != null) provider.getHeight() else null)
            put("screen_type", if (dataCenter != null && isPortrait(dataCenter)) 1 else 0)
            put("episode_style", dataCenter?.let { episode(it) }?.style ?: 0)
            put("play_status", if (dataCenter?.get("cmd_video_pause", false) == true) 1 else 0)
        }
    }
}
