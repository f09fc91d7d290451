/*
 * Dismisses the dialog and passes the widget's built schedule to any callback, using the save
 * view's enabled flag, as last set by updateSaveButton, as the switch value.
 */
package app.announcement.time.dialog

import android.view.View
import com.bytedance.android.live.core.widget.LiveTextView
import com.bytedance.android.livesdk.R

class SaveClickListener(val dialog: AnnouncementTimeSettingDialog) :
    View.OnClickListener {
    override fun onClick(v: View) {
        dialog.dismiss()
        dialog.callback?.onSwitchChanged(
            dialog.widget.buildSchedule(),
            dialog.requireView().findViewById<LiveTextView>(R.id.mTvAnnouncementTimeSettingDialogSave).isEnabled
        )
    }
}
