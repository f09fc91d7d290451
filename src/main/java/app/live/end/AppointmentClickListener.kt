/*
 * Routes a tap on an appointment row, or on its program button, to one action chosen by a fixed
 * order of checks. A live appointment opens its room. With no replay extracts, a button tap
 * toggles the reservation; any other tap opens the program web page if there is a jump URL, or
 * else the anchor's profile. With extracts, the tap opens the extracts video. The item view
 * supplies the appointment service, context and disposables, every call is tagged "live_end_page",
 * and statusView is passed through to reserve.
 */
package app.live.end

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import app.common.util.ResUtil
import app.core.ServiceLocator
import com.bytedance.android.live.base.model.Appointment
import com.bytedance.android.live.browser.IBrowserService
import com.bytedance.android.live.room.IRoomService
import com.bytedance.android.livesdk.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import java.util.HashMap

class AppointmentClickListener(
    private val itemView: AppointmentItemView,
    private val appointment: Appointment?,
    private val statusView: TextView
) : View.OnClickListener {

    companion object {
        @JvmStatic
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onClick(v: View?) {
        if (PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false, 37481).isSupported) return
        // Living wins over every other state, so a live appointment that also has extracts still
        // opens the room. A null appointment fails this check, and because a null map counts as
        // empty it falls into the next branch.
        if (appointment?.isLiving == true) {
            itemView.appointmentService?.openLive(appointment.roomId, null, 1, null, appointment, itemView.context, "live_end_page")
        } else if (appointment?.liveExtractsMap.isNullOrEmpty()) {
            // Only the button reserves; a tap anywhere else on the row opens the page or the
            // profile instead.
            if (v?.id == R.id.program_button) {
                itemView.appointmentService?.reserve(appointment?.isReserved, itemView.context, 1, statusView, null, appointment, "live_end_page", itemView.disposables)
            } else if (!TextUtils.isEmpty(appointment?.programJumpUrl)) {
                appointment?.programJumpUrl?.let {
                    // Opens the URL as a full-screen web page, then logs the click with the H5
                    // tag.
                    val buildRoute = (ServiceLocator.getService(IBrowserService::class.java) as IBrowserService).buildFullScreenWebPage(ResUtil.context, it)
                    buildRoute.openFullScreen()
                    itemView.appointmentService.logClickReserve("others", null, "live_end_page", appointment?.appointmentId, "H5")
                }
            } else {
                if (appointment != null) {
                    val anchorId = appointment.anchorId
                    val hashMap: HashMap<String, String> = HashMap<String, String>(1)
                    // The profile is looked up by anchorId, with the sec id sent as an extra
                    // parameter; a null sec id is sent as an empty string.
                    hashMap["sec_user_id"] = appointment.secAnchorId ?: ""
                    (ServiceLocator.getService(IRoomService::class.java) as IRoomService).actionHandler().showUserProfile(anchorId, null, hashMap)
                    itemView.appointmentService.logClickReserve("others", null, "live_end_page", appointment.appointmentId, "personal_page")
                }
            }
        } else if (!appointment?.liveExtractsMap.isNullOrEmpty()) {
            appointment?.liveExtractsMap?.let {
                itemView.appointmentService?.openVideo(it, itemView.context, null, "live_end_page", appointment)
            }
        }
    }
}
