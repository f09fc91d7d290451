/*
 * Turns a BattleDetail into a new string map of parameters on each apply call, with one key set
 * for a PK battle and another for an anchor connection, and serves as an RxJava Function.
 */
package app.live.end

import app.live.model3.BattleDetail
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Function
import java.util.HashMap
import live.util2.LiveUtils

object RankParamsMapper : Function<BattleDetail, HashMap<String, String>> {
    @JvmStatic
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun apply(interactInfo: BattleDetail): HashMap<String, String> {
        val isSupported = PatchProxy.proxy(arrayOf<Any?>(interactInfo), this, changeQuickRedirect, false, 37490)
        if (isSupported.isSupported) return isSupported.result as HashMap<String, String>
        val paramsMap = HashMap<String, String>()
        val battleSetting = interactInfo.battleSettings
        // The PK keys need settings with a nonzero duration. For example, duration 300 yields
        // pk_time "300", while a null battleSettings or a duration of 0 takes the anchor branch.
        if (battleSetting != null && battleSetting.duration != 0L) {
            paramsMap["channel_id"] = interactInfo.channelId.toString()
            LiveUtils.putLongAndValue(battleSetting.battleId, paramsMap, "pk_id", "connection_type", "pk")
            paramsMap["theme"] = battleSetting.theme
            paramsMap["pk_time"] = battleSetting.duration.toString()
        } else {
            // Here the map holds only what LiveUtils.putLongAndValue writes when given channelId,
            // the keys channel_id and connection_type, and the value anchor.
            LiveUtils.putLongAndValue(interactInfo.channelId, paramsMap, "channel_id", "connection_type", "anchor")
        }
        return paramsMap
    }
}
