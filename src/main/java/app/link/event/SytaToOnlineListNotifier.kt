/*
 * Pushes the current link-mic online list to every open JS bridge. Nothing is sent when the list
 * is empty or the scene is not multi-person. Players are converted to SytatoMember objects and
 * serialized with Gson. The result is wrapped in an event named event_sytato_onlinelist_update and
 * sent as H5_webcastNotification.
 */
package app.link.event

import android.text.TextUtils
import app.core.ServiceLocator
import app.sytato.model.SytatoMember
import app.sytato.platform.model.LinkPlayerInfo
import app.live.ktv.linkutil.KtvLinkHelper
import com.bytedance.android.live.browser.IBrowserService
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import live.base.robust.JsonUtils
import live.util2.LiveUtils
import org.json.JSONArray

/**
 * 连麦在线名单通知器
 * 将 LinkPlayerInfo 列表转换为 ArrayList<SytatoMember> 格式，通过 H5 bridge 广播给全部 JS bridge
 */
object SytaToOnlineListNotifier {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    @JvmStatic
    fun notifyOnlineList(userList: List<LinkPlayerInfo>) {
        val list = userList
        // This static entry is checked with a null receiver. The conversion step below has its own
        // PatchProxy check.
        if (PatchProxy.proxy(arrayOf<Any>(list), null, changeQuickRedirect, true, 20240).isSupported) return
        if (list.isEmpty()) {
            return
        }
        if (!KtvLinkHelper.isSceneTypeMultiPerson()) {
            return
        }
        val eventData = LiveUtils.jsonOf("eventName", "event_sytato_onlinelist_update")
        var list2: JSONArray?
        val convertResult = PatchProxy.proxy(arrayOf<Any>(list), this, changeQuickRedirect, false, 20241)
        if (convertResult.isSupported) {
            list2 = convertResult.result as JSONArray
        } else {
            val members = java.util.ArrayList<SytatoMember>()
            for (player in list) {
                // Players without a user or with an empty sytatoIdStr are skipped. For example,
                // three players with one empty id give a two-element list, and if all are skipped
                // the event still carries [].
                if (player.user != null && !TextUtils.isEmpty(player.sytatoIdStr)) {
                    members.add(
                        KtvLinkHelper.toAnchorLinkUser(
                            player
                        )
                    )
                }
            }
            // The members go through Gson text and are parsed back, because the event payload
            // needs an org.json JSONArray.
            val json = JsonUtils.getGson().toJson(members)
            // 解析失败时退回空数组
            list2 = runCatching { JSONArray(json) }.getOrNull()
            if (list2 == null) {
                list2 = JSONArray()
            }
        }
        eventData.put("list", list2)
        ServiceLocator.getService(IBrowserService::class.java).sendEventToAllJsBridges(
            "H5_webcastNotification",
            eventData
        )
    }
}
