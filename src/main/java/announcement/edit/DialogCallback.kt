/*
 * Settings-dialog callback bound to an AnnouncementEntryWidget. On dismiss it asks the widget's
 * view model to fetch the announcement again, so the entry reflects whatever was saved. The
 * enabled-change and update callbacks only run the PatchProxy check.
 */
package announcement.edit

import com.bytedance.android.livesdk.announce.AnnouncementInfo
import com.bytedance.android.livesdk.announcement.AnnouncementEntryWidget
import com.bytedance.android.livesdkapi.announcement.IAnnouncementService
import announcement.weekday.AnnouncementSchedule
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

internal class DialogCallback(private val widget: AnnouncementEntryWidget) : IAnnouncementService.AnnouncementSettingCallback {

    override fun onDismiss() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 34369).isSupported) {
            return
        }
        // When the widget has no view model, the safe call skips the refetch.
        widget.announcementViewModel?.fetchAnnouncement()
    }

    override fun onEnabledChanged(enabled: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any?>(enabled), this, changeQuickRedirect, false, 34371).isSupported) {
        }
    }

    override fun onAnnouncementUpdated(enabled : Boolean,
                                       announcementInfo: AnnouncementInfo?,
                                       announcementSchedule: AnnouncementSchedule?) {
        if (PatchProxy.proxy(arrayOf<Any?>(enabled, announcementInfo, announcementSchedule), this, changeQuickRedirect, false, 34370).isSupported) {
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
