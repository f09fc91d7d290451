/*
 * Relays the settings dialog's callbacks to the card. Only a change of the enabled switch is acted
 * on, by invoking the view's announcementSwitchChangeAction; update and dismiss events are
 * ignored.
 */
package announcement.fangroup

import announcement.weekday.AnnouncementSchedule
import com.bytedance.android.livesdk.announce.AnnouncementInfo
import com.bytedance.android.livesdkapi.announcement.IAnnouncementService

class AnnouncementSwitchListener(
    private val dynamicView: AnnouncementDynamicView,
) : IAnnouncementService.AnnouncementSettingCallback {
    override fun onEnabledChanged(enabled: Boolean) {
        dynamicView.announcementSwitchChangeAction()
    }

    override fun onAnnouncementUpdated(
        success: Boolean,
        info: AnnouncementInfo?,
        schedule: AnnouncementSchedule?,
    ) {
    }

    override fun onDismiss() {
    }
}
