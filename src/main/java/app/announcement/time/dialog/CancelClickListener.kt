/*
 * Dismisses the dialog and reports an empty AnnouncementSchedule with the switch off to any
 * callback.
 */
package app.announcement.time.dialog

import android.view.View
import announcement.weekday.AnnouncementSchedule

class CancelClickListener(val dialog: AnnouncementTimeSettingDialog) :
    View.OnClickListener {
    override fun onClick(v: View) {
        dialog.dismiss()
        dialog.callback?.onSwitchChanged(AnnouncementSchedule(), false)
    }
}
