/*
 * A click listener, usable as a (View) -> Unit, that hands the guest info held by its seat holder
 * to the adapter's seat callback via onRoomInfo.
 */
package app.ktv.seat.adapter

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 邀请点击处理器
 *
 * 负责处理用户点击邀请按钮的事件，触发邀请处理逻辑。
 */
internal class InviteClickHandler(
    private val holder: KtvSeatAdapter.GuestSeatHolder
) : (View) -> Unit {

    override fun invoke(v: View) {
        // If PatchProxy reports the call as supported, the click ends here and no callback is
        // made.
        if (PatchProxy.proxy(arrayOf<Any>(v), this, changeQuickRedirect, false, 25341).isSupported) {
            return
        }
        holder.outer.seatCallback.onRoomInfo(holder.guestInfo)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
