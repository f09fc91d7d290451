/*
 * Handles a click that marks a seat's invite as removed and reports it through the holder's
 * callback, once per seat.
 */
package g.a.a.b.a.x.v2.audiotalk

import android.view.View
import app.sytato.platform.model.LinkPlayerInfo
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class InviteClickHandler(val holder: SeatViewHolder, val seat: LinkPlayerInfo) : (View) -> Unit {
    companion object {
        @JvmStatic
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun invoke(view: View) {
        if (PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 26008).isSupported) {
            return
        }
        // Repeat clicks are ignored; the flag is set even with a null callback, so no later click
        // reports it.
        if (!seat.inviteRemoved) {
            seat.inviteRemoved = true
            holder.callback?.onInviteRemoved(seat)
        }
    }
}
