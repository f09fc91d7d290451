package app.announcement.time.dialog

import com.bytedance.android.livesdk.announcement.time.AnnouncementTimeSelectWidget

/**
 * Recomputes the save button after each change; with no config, saving is always allowed.
 */
class WidgetChangeListener(val dialog: AnnouncementTimeSettingDialog) :
    AnnouncementTimeSelectWidget.TimeSelectListener {
    override fun onSelected() {
        if (dialog.config != null) {
            // Saving is only enabled when the selection differs from the original config
            val enabled = dialog.config != dialog.widget.buildSchedule()
            dialog.updateSaveButton(enabled)
        } else {
            dialog.updateSaveButton(true)
        }

    }

}
