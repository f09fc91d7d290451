package app.video.stats

import app.event.EventReporter
import app.player.bitrate.filter.BitrateAlgorithm
import com.meituan.robust.ChangeQuickRedirect
import org.json.JSONObject

/**
 * Keeps the gear that the bitrate selection picked last, and reports each pick.
 */
object PlayerStateHolder {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /** The bitrate of the last picked gear, -1 before the first pick. */
    @JvmField
    var selectedBitrate: Int = -1

    @JvmField
    var selectedGearName: String? = null

    fun reportSelectResult(bitrate: Int, gearName: String?, algorithm: BitrateAlgorithm) {
        selectedBitrate = bitrate
        selectedGearName = gearName
        val params = JSONObject()
        params.put("gear_name", gearName ?: "")
        params.put("bitrate_algorithm", algorithm.toString())
        params.put("video_bitrate", bitrate)
        EventReporter.onEvent("video_bitrate_select", params)
    }
}
