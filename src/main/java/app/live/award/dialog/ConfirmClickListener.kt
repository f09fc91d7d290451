/*
 * On click, notifies the dialog's listener and then logs a finish-click event chosen by task type,
 * with show_type "manual". Types other than 0 and 1 log nothing, and the dialog stays open.
 */
package app.live.award.dialog

import android.view.View
import app.live.stats.EventTracker

class ConfirmClickListener(
    private val dialog: AwardDialog
) : View.OnClickListener {

    override fun onClick(v: View?) {
        dialog.listener?.onConfirm()
        val eventName = when (dialog.data.taskType) {
            0 -> "watchmissionfinish_click"
            1 -> "firstgiftmissionfinish_click"
            else -> null
        }
        eventName?.let {
            EventTracker.getInstance().sendLog(eventName, dialog.buildReportParams().apply {
                put(
                    "show_type",
                    "manual"
                )
            })
        }
    }
}
