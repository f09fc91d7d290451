/*
 * Handles a click on a seat's apply action: the first click marks the seat invited and reports it
 * through the holder's callback.
 */
package g.a.a.b.a.x.v2.audiotalk

import android.view.View
import app.sytato.platform.model.LinkPlayerInfo
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class ApplyClickHandler(val holder: SeatViewHolder, val seat: LinkPlayerInfo) : (View) -> Unit {
    companion object {
        @JvmStatic
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun invoke(view: View) {
        if (PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 26007).isSupported) {
            return
        }
        // Once invited is set, later clicks do nothing; the flag is set even when callback is
        // null.
        if (!seat.invited) {
            seat.invited = true
            holder.callback?.onInvited(seat)
        }
    }
}
