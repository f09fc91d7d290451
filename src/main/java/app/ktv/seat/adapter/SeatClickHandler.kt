/*
 * Handles a click on an empty seat. While the join animation runs, the click counts only when the
 * tick is showing, and it goes to the holder's onInviteeClick. Otherwise the click is reported,
 * and then the next step depends on whether seats are enabled, whether the current user holds a
 * seat, and whether LinkPlayerState reads 2.
 */
package app.ktv.seat.adapter

import android.text.TextUtils
import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.live.ktv.linkutil.KtvLinkHelper
import app.live.player.state2.LinkPlayerState
import app.live.linkstats.LiveTrackReporter

/**
 * 座位点击处理器
 *
 * 负责处理观众点击座位的事件，包括：
 * - 被邀请者状态下的邀请处理
 * - 查找当前用户所在的座位
 * - 申请上麦
 */
internal class SeatClickHandler(
    private val holder: KtvSeatAdapter.EmptySeatHolder,
    private val position: Int
) : (View) -> Unit {

    override fun invoke(v: View) {
        if (PatchProxy.proxy(arrayOf<Any>(v), this, changeQuickRedirect, false, 25332).isSupported) {
            return
        }
        // 被邀请者处理
        if (holder.joinAnimationHolder.isAnimating) {
            // A click during the animation with no tick showing does nothing.
            if (holder.joinAnimationHolder.isTickShowing) {
                holder.onInviteeClick()
            }
        } else {
            // 非被邀请者处理逻辑
            LiveTrackReporter.reportLinkSeat(true, LinkPlayerState.inst().value == 2, holder.guideEffect.hierarchy.hasImage(), holder.outer.guestList[position].seatIndex
            )

            // When seats are enabled, the else branch asks for the seat through onStatus(position,
            // false).
            if (!holder.outer.isSeatEnabled) {
                // 查找当前用户所在的座位
                val linkPlayerInfo  = holder.outer.guestList.firstOrNull {
                    !TextUtils.isEmpty(it.interactId) &&
                            it.user?.id == KtvLinkHelper.getCurrentUserId()
                }
                holder.hideEffect()
                // When the user holds no seat and the state is not 2, the click becomes an
                // onStatus request. When the user does hold a seat and the state is not 2, only
                // the effect is hidden.
                if (linkPlayerInfo == null && LinkPlayerState.inst().value != 2) {
                    holder.outer.seatCallback.onStatus(position, false)
                    return
                }

                if (LinkPlayerState.inst().value == 2) {
                    holder.outer.seatCallback.onLinkedSeatClick(holder.outer.guestList[position].seatIndex)
                }

            } else {
                // 申请上麦
                holder.outer.seatCallback.onStatus(position, false)
            }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
