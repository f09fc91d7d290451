/*
 * Handles a click on the wait banner's cancel button. It logs a match_cancel_click event with the
 * wait times and whether the match is an activity match, resets the auto match through
 * PkAutoMatchService, then closes the dialog and reports the click. All state it reads comes from
 * the dialog and the shared LinkCrossRoomDataHolder.
 */
package app.live.interact.pk.random.wait

import android.view.View
import app.live.stats.EventTracker
import live.search.params.CrossRoomParams
import live.search.params.EventParams
import live.base.robust.link.LinkCrossRoomDataHolder
import g.a.a.b.a.r.callback.PkAutoMatchService
import com.bytedance.android.live.liveinteract.pk.dialog.PkRandomMatchDialogV2
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class CancelMatchClickListener(val dialog: PkRandomMatchDialogV2) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        // When PatchProxy reports the call as supported, its result stands in for this body and
        // nothing below runs.
        if (PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 19480).isSupported) {
            return
        }

        val map = HashMap<String, String>()
        dialog.autoMatchModel?.let {
            // Time left is expectTime minus matchStatus, so expectTime 30 and matchStatus 12 give
            // "18". Without an autoMatchModel, all three wait fields are left out of the log.
            map["wait_time_left"] = (it.expectTime - dialog.matchStatus).toString()
            map["total_wait_time"] = dialog.matchStatus.toString()
            map["system_assign_wait_time"] = it.expectTime.toString()
        }
        map["click_from"] = "wait_banner"
        val isActivityPk = LinkCrossRoomDataHolder.getInstance().matchByActivity || LinkCrossRoomDataHolder.getInstance().isActivityPk
        map["pk_description"] = if (isActivityPk) "activity" else "routine"
        // A routine match still sends pk_activity_type, with an empty value.
        map["pk_activity_type"] = if (isActivityPk) LinkCrossRoomDataHolder.getInstance().activityName else ""
        EventTracker.getInstance().sendLog("match_cancel_click", map, LinkCrossRoomDataHolder.getInstance()
                .getLogParams(), Room::class.java, EventParams::class.java, CrossRoomParams().apply { type = 300 })

        PkAutoMatchService.provider.getInstance()?.resetMatch()
        dialog.dismiss()
        dialog.reportBannerClick("cancel")
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
