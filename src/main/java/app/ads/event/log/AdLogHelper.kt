/*
 * Sends ad tracking events. doAdEvent replaces null arguments and routes by label: a "click" label
 * goes to the full-field event logger, and any other label goes to a v3 event whose JSON gets the
 * tag, creative id, group id and category added. reportExit builds the exit event of an ad-entered
 * room and passes it to doAdEvent. resolveCategory gives both paths their category. Every method
 * except reportExit first offers the call to PatchProxy and returns early when a patch handles it.
 */
package app.ads.event.log

import android.os.Bundle
import android.text.TextUtils
import com.bytedance.common.utility.Logger
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.feed.types.TerminalMonitor
import app.log2.EventLogger
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter
import org.json.JSONObject

object AdLogHelper {

    /**
     * This is the patch hook passed to each PatchProxy.proxy call in this object. A patch that
     * supports a call replaces that method's body.
     */
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    @JvmStatic
    fun doAdEvent(
        tag: String?,
        label: String?,
        extra: JSONObject?,
        creativeId: String?,
        groupId: Long?,
        source: String?
    ) {
        if (PatchProxy.proxy(arrayOf<Any?>(tag, label, extra, creativeId, groupId, source),
                null, changeQuickRedirect, true, 127871).isSupported
        ) {
            return
        }
        // Later steps add keys to this object, so a caller's extra is filled in place.
        val value: JSONObject = extra ?: JSONObject()
        var adTag = tag
        var eventLabel = label
        var adCreativeId = creativeId
        if (adTag == null) {
            adTag = ""
            Logger.i("AdLogSwitchHelper.doAdEvent() receive null tag")
        }
        if (eventLabel == null) {
            eventLabel = ""
            Logger.i("AdLogSwitchHelper.doAdEvent() receive null label")
        }
        // A missing creative id becomes "0", which sendEventV3 parses to 0, so it is never written
        // as "value".
        if (adCreativeId == null) {
            adCreativeId = "0"
            Logger.i("AdLogSwitchHelper.doAdEvent() receive null creativeId")
        }
        // This compares the original label. A null label is not "click", so it takes the v3 path
        // with an empty label.
        if (TextUtils.equals("click", label)) {
            realEvent(adTag, eventLabel, value, adCreativeId, groupId, source)
        } else {
            sendEventV3(adTag, eventLabel, value, adCreativeId, groupId, source)
        }
    }

    /**
     * The ad "exit" event of a room entered from an ad (a Dou+ promotion or an effect ad), sent when
     * the room is left: the entry's ad log extras (ad id as creative id, log_extra) with the room and
     * anchor ids of the data center's room. An entry from no ad sends nothing.
     */
    @JvmStatic
    fun reportExit(dataCenter: DataCenter?, extras: Bundle) {
        val serializable = when {
            extras.getBoolean("enter_from_dou_plus", false) -> extras.getSerializable("live_douplus_log_extra")
            extras.getBoolean("enter_from_effect_ad", false) -> extras.getSerializable("live_effect_ad_log_extra_map")
            else -> return
        }
        // A missing entry or one that is not a HashMap ends the report without an event.
        val logExtra = serializable as? HashMap<*, *> ?: return
        val json = JSONObject()
        json.put("log_extra", logExtra["log_extra"] as? String ?: "")
        json.put("is_ad_event", "1")
        val room = dataCenter?.get<Room?>("data_room", null)
        if (room != null) {
            json.put("room_id", room.id.toString())
            json.put("anchor_id", room.ownerUserId.toString())
        }
        // The creative id comes from the map's "value" entry. When that is absent, doAdEvent turns
        // it into "0". "exit" is not "click", so the event goes through sendEventV3.
        doAdEvent("live_ad", "exit", json, logExtra["value"] as? String, null, null)
    }

    private fun sendEventV3(
        tag: String?,
        label: String,
        extra: JSONObject,
        creativeId: String?,
        groupId: Long?,
        source: String?
    ) {
        if (PatchProxy.proxy(arrayOf<Any?>(tag, label, extra, creativeId, groupId, source),
                this, changeQuickRedirect, false, 127876).isSupported
        ) {
            return
        }
        if (!TextUtils.isEmpty(tag)) {
            extra.put("tag", tag)
        }
        if (!TextUtils.isEmpty(creativeId)) {
            // Ids that don't parse, or aren't positive, count as 0: "abc" gives 0, and "-5" gives
            // -5, which also fails the > 0 test.
            var creativeIdLong = 0L
            try {
                creativeIdLong = creativeId!!.toLong()
            } catch (t: Throwable) {
            }
            //监控 creativeId
            if (creativeIdLong <= 0 && extra.has("value")) {
                extra.put("ad_staging_name", "ad_error_creative_id")
                extra.put("ad_event_version", "3")
                TerminalMonitor.monitorStatusRate("ad_staging_format_error", 0, extra)
            }
            if (creativeIdLong > 0) {
                extra.put("value", creativeId)
            }
        }
        // group_id is added only when groupId is non-null.
        val groupIdStr = groupId?.toString()
        if (!TextUtils.isEmpty(groupIdStr)) {
            extra.put("group_id", groupIdStr)
        }
        extra.put("category", resolveCategory(source))
        EventLogger.sendEventV3(label, extra)
    }

    private fun realEvent(
        tag: String?,
        label: String,
        extra: JSONObject,
        creativeId: String?,
        groupId: Long?,
        source: String?
    ) {
        if (PatchProxy.proxy(arrayOf<Any?>(tag, label, extra, creativeId, groupId, source),
                this, changeQuickRedirect, false, 127877).isSupported) {
            return
        }
        // A null group id is sent as 0.
        EventLogger.logEventFull(
            resolveCategory(source),
            tag, label, creativeId, groupId ?: 0L, extra
        )
    }

    fun resolveCategory(source: String?): String {
        val result = PatchProxy.proxy(arrayOf<Any?>(source), this, changeQuickRedirect, false, 127872)
        if (result.isSupported) {
            return result.result as String
        }
        // A null or empty source becomes "umeng".
        return if (TextUtils.isEmpty(source)) {
            "umeng"
        } else {
            source!!
        }
    }
}
