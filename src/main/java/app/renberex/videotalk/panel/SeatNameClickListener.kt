/*
 * Handles a tap on a seat's name in the emoji panel and opens either the seat-name editor or the
 * first-time seat-name dialog. A toast can stop it early in two cases: team fight mode, or seat 0
 * in a multi-mode KTV scene when the room's play modes block anchor edits. Both refs are read when
 * the click happens, not when the listener is built.
 */
package app.renberex.videotalk.panel

import android.text.TextUtils
import android.view.View
import com.bytedance.android.live.liveinteract.R
import app.interact.teamfight.FeatureSwitch
import app.live.guest.connection.log.SeatNameLogger
import app.live.ktv.linkutil.KtvLinkHelper
import app.live.sytato.pk.dialog.EditSytatoPositionDialog
import app.live.sytato.pk.dialog.SeatNameDialog
import app.live.room.LiveRoomViewModel
import app.pk.model.dto.SytatoRoomChecker
import app.common.util.ToastUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import kotlin.jvm.internal.Ref

class SeatNameClickListener(
    @JvmField val dialog: DynamicEmojiPanel,
    @JvmField val seatIndexRef: Ref.IntRef,
    @JvmField val seatNameRef: Ref.ObjectRef<*>
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 22043).isSupported) {
            return
        }
        if (FeatureSwitch.isTeamFightOn()) {
            ToastUtils.showResToast(R.string.garvinia_team_fight_cannot_set_seat_name_tips)
            return
        }
        // Derived from the seat index before any check runs; whichever dialog opens receives it.
        val spanCount = dialog.getSpanCount(seatIndexRef.element)
        if (KtvLinkHelper.isSceneTypeMultiMode()
            && seatIndexRef.element == 0
        ) {
            val viewModel = LiveRoomViewModel.getOrCreate()
            // Prefers the room held by LiveRoomViewModel and falls back to the panel's own room
            // when the view model or its current value is null.
            val sceneWithPlayMode = (viewModel?.getCurrentRoom()?.value ?: dialog.room)?.linkInitResult
            if (SytatoRoomChecker.isAnchorEditBlocked(sceneWithPlayMode?.playModes)) {
                ToastUtils.showResToast(R.string.garvinia_live_edit_sytato_edit_anchor_toast)
                return
            }
        }
        // A non-empty existing name opens the edit dialog. A null or empty name opens
        // SeatNameDialog with isFirstEdit set, and that branch logs with an extra true argument.
        if (!TextUtils.isEmpty(seatNameRef.element as String?)) {
            EditSytatoPositionDialog(
                dialog.getContext(),
                spanCount,
                dialog.room,
                true
            ).show()
            // The panel closes only after the next dialog has been shown, and logging comes last
            // in both branches.
            dialog.dismiss()
            SeatNameLogger.reportSeatNameClick(
                seatIndexRef.element,
                true
            )
        } else {
            SeatNameDialog(
                dialog.getContext(),
                spanCount,
                dialog.room,
                isGuest = true,
                isFirstEdit = true
            ).show()
            dialog.dismiss()
            SeatNameLogger.reportSeatNameClick(
                seatIndexRef.element,
                true,
                true
            )
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
