/*
 * Builds one player log record per event and sends it through the player client's live log sender.
 * reportEvent makes a JSON object from the event's name, time and level, copies in every entry of
 * the caller's data, and adds the room player context code unless the client is used for preview.
 * It then adds the event extras with both keys and values prefixed. addPrefix supplies the
 * "livesdk_" prefix.
 */
package app.live.player.log

import com.bytedance.android.live.livepullstream.api.LivePlayerClientPool
import com.bytedance.android.livesdk.player.LivePlayerClient
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.player.api.PlayerManager
import live.room.core.LogEntry
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import org.json.JSONObject

class PlayerLogReporter(val playerClient: WeakReference<LivePlayerClient>) {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    val playerLog = playerClient.get()?.livePlayerLog
    val dateFormat: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS")

    fun addPrefix(s: String): String {
        val redirectParams = PatchProxy.proxy(
            arrayOf<Any>(s),
            this,
            changeQuickRedirect, false, 83119)
        // When the proxy reports it is supported, its result replaces the prefixed string.
        return if (redirectParams.isSupported) {
            redirectParams.result as String
        } else "livesdk_${s}"
    }

    fun reportEvent(event: LogEntry, dataSource: JSONObject) {
        val redirectParams = PatchProxy.proxy(
            arrayOf(event, dataSource),
            this,
            changeQuickRedirect, false, 83120)
        if (redirectParams.isSupported) return
        val json = JSONObject()
        json.put("event_key", addPrefix(event.name))
        // A null time is logged as the literal "error time" instead of failing.
        json.put("livesdk_time",
            event.time?.let { dateFormat.format(it) } ?: "error time")
        json.put("livesdk_log_level", event.logLevel)
        // Data keys are put after the fixed fields, so a data key such as "event_key" replaces
        // that field.
        val keys = dataSource.keys()
        while (keys.hasNext()) {
            val key = keys.next()
            val obj = dataSource[key]
            json.put(key, obj)
        }
        // Preview clients do not report the room player context
        if (!LivePlayerClientPool.clientIsPreviewUse(playerClient.get())) {
            // A missing player context is written as an empty string rather than omitted.
            json.put(addPrefix("room_player_context_code"),
                PlayerManager.getCurrentPlayerContext()?.hashCode() ?: "")
        }
        // Each extra is prefixed on both sides, so key "a" with value 1 becomes "livesdk_a":
        // "livesdk_1".
        event.extras?.forEach { (key, value) ->
            json.put(addPrefix(key), addPrefix(value.toString()))
        }
        playerLog?.asyncSendLiveLogV2(json, null)
    }
}
