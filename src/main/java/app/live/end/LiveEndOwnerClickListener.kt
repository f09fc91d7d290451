/*
 * Forwards a tap on the reservation control to the title widget's handleAppointment, passing the
 * current reserved flag and the appointment id from LiveEndInfo after the PatchProxy early return.
 */
package app.live.end

import android.view.View
import app.live.chatroom.proto.LiveEndInfo
import com.bytedance.android.livesdk.chatroom.end.LiveEndTitleWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class LiveEndOwnerClickListener(private val titleWidget: LiveEndTitleWidget, private val model: LiveEndInfo) : View.OnClickListener {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onClick(view: View?) {
        if (PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 37674).isSupported) {
            return
        }
        val reservation = model.reservation!!
        titleWidget.handleAppointment(reservation.isReserved, reservation.appointmentId)
    }
}
