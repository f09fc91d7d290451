/*
 * Sends rank-setting analytics events through EventTracker. Most events share the map from
 * buildTrackParams, which reads the current room, the user and the anchor flag from rankCtx's room
 * context and adds the item's status and rank fields. The dialog-show and banner events build
 * smaller maps that carry the anchor and room ids. Every event reads the current room through !!,
 * so calls need the room context to be loaded.
 */
package app.live.rank.setting

import g.a.a.a.anchorrank.RankSettingEntrance
import app.live.stats.EventTracker
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class RankTracker constructor(val rankCtx: RankSettingEntrance) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
    /**
     * Builds a new mutable map on each call, so callers such as trackPopupClick can add keys
     * without touching other events; source is always "2".
     */
    fun buildTrackParams(item: RankItem): MutableMap<String, String> {
        val result = PatchProxy.proxy(arrayOf<Any?>(item), this, changeQuickRedirect, false, 84093)
        if(result.isSupported) {
            return result.result as MutableMap<String, String>

        } else
            return mutableMapOf(
            "anchor_id" to rankCtx.roomContext.currentRoom.value!!.ownerUserId.toString(),
            "room_id" to rankCtx.roomContext.currentRoom.value!!.roomId.toString(),
            "user_id" to rankCtx.roomContext.user.value!!.idStr,
            "is_anchor" to if (rankCtx.roomContext.isAnchor.value!!) "1" else "0",
            "rank_status" to statusName(item.status),
            "rank" to item.rank.toString(),
            "rank_level1" to item.rankLevel1,
            "rank_level2" to item.rankLevel2,
            "source" to "2",
        )
    }

    // Value reported in the "rank_status" field.
    private fun statusName(status: RankStatus): String {
        val result = PatchProxy.proxy(arrayOf<Any?>(status), this, changeQuickRedirect, false, 84098)
        if (result.isSupported)
            return result.result as String
        // Covers all four RankStatus values; for example, Rejoin is reported as "next".
        return when (status) {
            RankStatus.Normal -> "in"
            RankStatus.Exited -> "out"
            RankStatus.Rejoin -> "next"
            RankStatus.Banned -> "ban"
        }
    }

    fun trackParticipateResult(item: RankItem, isQuit: Boolean) {
        if(PatchProxy.proxy(arrayOf<Any?>(item, (if (isQuit) 1 else 0).toByte()), this, changeQuickRedirect, false, 84096).isSupported)
            return
        // isQuit true logs livesdk_ranklist_success_quit, and false logs the success_involve
        // event.
        EventTracker.getInstance().track(
        if (isQuit) "livesdk_ranklist_success_quit" else "livesdk_ranklist_success_involve",
        buildTrackParams(item))
    }

    fun trackPopupClick(item: RankItem, isCancel: Boolean) {
        if(PatchProxy.proxy(arrayOf<Any?>(item, (if (isCancel) 1 else 0).toByte()), this, changeQuickRedirect, false, 84097).isSupported)
            return
        // Adds button_type to the shared params: "cancel" when isCancel is true, otherwise "off".
        EventTracker.getInstance().track(
        "livesdk_anchor_hourly_rank_popup_click",
        buildTrackParams(item).apply { put("button_type", if (isCancel) "cancel" else "off") })
    }

    fun trackParticipateSettingDialogShow() {
        EventTracker.getInstance().track(
        "livesdk_anchor_ranklist_setting_show", mapOf(
            "anchor_id" to rankCtx.roomContext.currentRoom.value!!.ownerUserId.toString(),
            "room_id" to rankCtx.roomContext.currentRoom.value!!.roomId.toString()),
        )
    }

    fun trackExitPopupShow(item: RankItem) {
        // Uses the same shared parameters as the click event, so showing and clicking the popup
        // carry matching fields.
        EventTracker.getInstance().track("livesdk_anchor_hourly_rank_popup_show", buildTrackParams(item))
    }

    fun trackBannerChoice(item: RankItem, isOff: Boolean) {
        if(PatchProxy.proxy(arrayOf<Any?>(item, (if (isOff) 1 else 0).toByte()), this, changeQuickRedirect, false, 84095).isSupported)
            return
        // isOff true reports button_type "off" and false reports "on"; no status or user fields
        // are sent.
        EventTracker.getInstance().track(
        "livesdk_anchor_ranklist_setting_banner_choice", mapOf(
            "anchor_id" to rankCtx.roomContext.currentRoom.value!!.ownerUserId.toString(),
            "room_id" to rankCtx.roomContext.currentRoom.value!!.roomId.toString(),
            "button_type" to if (isOff) "off" else "on",
            "rank" to item.rank.toString(),
            "rank_level1" to item.rankLevel1,
            "rank_level2" to item.rankLevel2),
        )
    }
}
