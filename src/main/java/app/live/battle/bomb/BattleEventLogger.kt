/*
 * Reports guest-battle web resource failures and checks whether any battle-like session is
 * running. reportWebResourceFailure builds one JSON payload, fills its error fields through
 * putErrorInfo, and sends it twice: through logBattleEvent, and as an "extra" string to
 * app.event.EventReporter.
 */
package app.live.battle.bomb

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.logging.LogUtils
import app.monitor.EventReporter
import app.loading.ApiException as ApiException2
import app.common.util.CoroutineUtils
import app.battle.flow.BattleManager
import app.interact.teamfight.FeatureSwitch
import app.live.degrade.VoiceChatAdminContext
import live.util2.LiveUtils
import org.json.JSONException
import org.json.JSONObject

object BattleEventLogger {
    fun reportWebResourceFailure(e: Throwable, url: String, type: String) {
        if (PatchProxy.proxy(arrayOf(e, url, type), this, changeQuickRedirect, false, 21726).isSupported) {
            return
        }
        LogUtils.error("GuestBattleWidget", "web resource download failed for url: " + url + " type: " + type)
        val json = JSONObject()
        json.put("url", url)
        json.put("type", type)
        putErrorInfo(e, json)
        logBattleEvent("battle_web_resource_download_failed", json)
        // The payload is turned into a string only after every field is set, so both reports carry
        // the same url, type and error fields.
        val pairs = arrayOf(Pair("extra", json.toString()))
        app.event.EventReporter.reportEvent("battle_web_resource_download_failed", CoroutineUtils.pairsToMap(*pairs))
    }
    fun isBattleActive(): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 21714)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // Checks run in this order and stop at the first hit: an existing battle, then an active
        // team fight, then a linked guest. A null invite controller counts as not linked.
        if (BattleManager.currentBattle() != null) {
            return true
        }
        val teamFightWidget = FeatureSwitch.instance
        if (teamFightWidget.isTeamFightActive()) {
            return true
        }
        val linkController = VoiceChatAdminContext.InviteControllerHolder.get()
        return linkController?.isGuestLinked() ?: false
    }
    @Throws(JSONException::class)
    fun putErrorInfo(e: Throwable, json: JSONObject) {
        if (PatchProxy.proxy(arrayOf(e, json), this, changeQuickRedirect, false, 21717).isSupported) {
            return
        }
        // ApiException2 supplies its own code, and a null message is stored as an empty string.
        // Any other throwable gets code -1 and its toString, so IOException("timeout") gives
        // "java.io.IOException: timeout".
        if (e is ApiException2) {
            json.put("error_code", e.getErrorCode())
            json.put("error_msg", e.getErrorMsg() ?: "")
        } else {
            json.put("error_code", -1)
            json.put("error_msg", e.toString())
        }
    }
    fun logBattleEvent(event: String, json: JSONObject) {
        if (PatchProxy.proxy(arrayOf(event, json), this, changeQuickRedirect, false, 21731).isSupported) {
            return
        }
        // The event name goes into the labels object. All events share the single report name
        // garvinia_guest_battle_event, with an empty JSONObject before the caller's payload.
        val labels = LiveUtils.toJsonObject2("event_name", event)
        EventReporter.report("garvinia_guest_battle_event", EventReporter.EventChannel.BIG_PARTY, labels, JSONObject(), json)
    }
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
