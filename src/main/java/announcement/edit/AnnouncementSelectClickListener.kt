/*
 * Opens the time setting dialog when the time row is clicked, and feeds the picked schedule back
 * into the dialog's view model. onClick passes four things: the current dateInfo value, which may
 * be null, a TimeSelectedListener bound to the same dialog, a landscape flag and the request page.
 * It then records a "time" click. The inner listener is the return path: it stores the schedule
 * and then recomputes the submit button state.
 */
package announcement.edit

import android.view.View
import app.announcement.time.dialog.AnnouncementTimeSettingDialog
import announcement.weekday.AnnouncementSchedule
import com.bytedance.android.livesdkapi.announcement.IAnnouncementService
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

internal class AnnouncementSelectClickListener(private val dialog: AnnouncementSettingDialog) :
    View.OnClickListener {
    companion object {
        @JvmStatic
        var changeQuickRedirect: ChangeQuickRedirect?=null
    }

    override fun onClick(view: View?) {
        if (PatchProxy.proxy(
            arrayOf(view),
            this,
            changeQuickRedirect,
            false,
            34492
        ).isSupported){
            return
        }

        // The flag is true when the dialog is full screen or uses the light theme; either one
        // alone is enough.
        val isLandscape: Boolean = dialog.isFullScreen || dialog.isLightTheme
        AnnouncementTimeSettingDialog.show(
            dialog.requireContext(),
            dialog.viewModel?.dateInfo?.value,
            TimeSelectedListener(dialog),
            isLandscape,
            dialog.requestPage
        )
        val type = "time"
        AnnouncementAnalytics.trackCheckClick(type)
    }

    // Applies the time chosen in the time setting dialog to the view model.
    private class TimeSelectedListener(private val dialog: AnnouncementSettingDialog) :
        IAnnouncementService.AnnouncementSwitchListener {
        companion object {
            @JvmStatic
            var changeQuickRedirect: ChangeQuickRedirect?=null
        }

        override fun onSwitchChanged(schedule: AnnouncementSchedule, confirmed: Boolean) {
            if (PatchProxy.proxy(
                arrayOf(schedule,confirmed),
                this,
                changeQuickRedirect,
                false,
                34491
            ).isSupported){
                return
            }
            // A change that was not confirmed is dropped, and the view model's date stays as it
            // was.
            if (schedule != null && confirmed) {
                dialog.viewModel?.updateDateInfo(schedule)
                dialog.viewModel?.updateSubmitButtonStatus()
            }
        }
    }
}
