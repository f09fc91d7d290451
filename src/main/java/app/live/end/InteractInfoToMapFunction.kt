package app.live.end

import app.live.model3.BattleDetail
import io.reactivex.functions.Function
import java.util.HashMap

/**
 * Maps battle details to event params; a missing setting or a duration of 0 is reported as a plain
 * anchor connection without pk fields.
 */
object InteractInfoToMapFunction : Function<BattleDetail, HashMap<String, Any>> {
    override fun apply(interactInfo: BattleDetail): HashMap<String, Any>{
        val map = HashMap<String, Any>()
        val battleInfo = interactInfo.battleSettings;

        if (battleInfo == null || battleInfo.duration == 0L) {
            map["channel_id"] = interactInfo.channelId.toString()
            map["connection_type"] = "anchor"
        } else {
            map["channel_id"] = interactInfo.channelId.toString()
            map["pk_id"] = battleInfo.battleId.toString()
            map["connection_type"] = "pk"
            // theme is stored as is, unlike the other values, which are converted to strings.
            map["theme"] = battleInfo.theme
            map["pk_time"] = battleInfo.duration.toString()
        }
        return map;
    }
}
