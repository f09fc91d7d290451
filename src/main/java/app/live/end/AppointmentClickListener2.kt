/*
 * Handles clicks on an appointment entry in the live end recommend widget. onClick takes the first
 * match: a live appointment opens its room, a non-empty live extracts map opens the video list,
 * and a click on the program button reserves. Otherwise a program URL opens a full-screen web
 * page, or else the anchor's profile is shown. Each action gets its service from the widget and
 * passes live_end_page as the source.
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
import com.bytedance.android.livesdk.chatroom.end.LiveEndRecommendWidget
import java.util.HashMap

class AppointmentClickListener2(
    private val widget: LiveEndRecommendWidget,
    private val appointment: Appointment?,
    private val button: TextView
) : View.OnClickListener {

    /**
     * Does nothing when the appointment or its live extracts map is null, or when the widget has
     * no appointment service.
     */
    private fun openVideoList() {
        val appointment = appointment ?: return
        val appointmentService = widget.appointmentService
        appointment.liveExtractsMap?.let {
            appointmentService?.openVideo(it, widget.context, null, "live_end_page", appointment)
        }
    }

    /**
     * Opens the program URL in a full-screen page and then logs the click with type H5. With no
     * URL, nothing opens and nothing is logged.
     */
    private fun openProgramWebPage() {
        val appointment = appointment ?: return
        val programJumpUrl = appointment.programJumpUrl
        programJumpUrl?.let {
            (ServiceLocator.getService(IBrowserService::class.java))
                .buildFullScreenWebPage(ResUtil.context, it).openFullScreen()
            val appointmentService = widget.appointmentService
            appointmentService.logClickReserve("others", null, "live_end_page",
                appointment.appointmentId, "H5")
        }
    }

    private fun showAuthorsProfile() {
        val appointment = appointment ?: return
        val anchorId = appointment.anchorId
        val params = HashMap<String, String>(1)
        // A missing secure anchor id is sent as an empty string rather than left out of the
        // params.
        params["sec_user_id"] = appointment.secAnchorId ?: ""
        ServiceLocator.getService(IRoomService::class.java).actionHandler()
            .showUserProfile(anchorId, null, params)
        val appointmentService = widget.appointmentService
        appointmentService.logClickReserve("others", null, "live_end_page",
            appointment.appointmentId, "personal_page")
    }

    override fun onClick(v: View?) {
        // A null appointment fails this check and the live extracts check below. It therefore
        // reaches either the reserve call or showAuthorsProfile, and showAuthorsProfile returns
        // early for null.
        if (appointment?.isLiving == true) {
            val appointmentService = widget.appointmentService
            appointmentService?.openLive(appointment.roomId, null, 1, null,
                appointment, widget.context, "live_end_page")
        } else {
            val liveExtractsMap = appointment?.liveExtractsMap
            if (liveExtractsMap == null || liveExtractsMap.isEmpty()) {
                // Only the program button reserves. It hands the current reserved flag, the button
                // and the widget's disposables to the service.
                if (v != null && v.id == R.id.program_button) {
                    val appointmentService = widget.appointmentService
                    appointmentService?.reserve(appointment?.isReserved, widget.context,
                        1, button, null, appointment, "live_end_page", widget.disposables)
                } else {
                    // A null or empty jump URL falls back to the anchor's profile.
                    if (!TextUtils.isEmpty(appointment?.programJumpUrl))
                        openProgramWebPage()
                    else
                        showAuthorsProfile()
                }
            } else {
                openVideoList()
            }
        }
    }
}
