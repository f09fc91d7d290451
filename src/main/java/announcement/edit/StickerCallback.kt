/*
 * Settings callback for the sticker panel. Only onAnnouncementUpdated acts: it passes the
 * announcement's scheduled-time text to the observer's sticker callback when the announcement is
 * switched on and the observer's context is still valid. onDismiss and onEnabledChanged only run
 * the PatchProxy check. Debug logs record the switch state, the content and the chosen time.
 */
package announcement.edit

import announcement.weekday.AnnouncementSchedule
import app.logging.LogUtils
import com.bytedance.android.livesdk.announce.AnnouncementInfo
import com.bytedance.android.livesdk.announcement.StickPanelInfoObserver
import com.bytedance.android.livesdkapi.announcement.IAnnouncementService
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class StickerCallback(private val serviceCallback: StickPanelInfoObserver) : IAnnouncementService.AnnouncementSettingCallback {


    override fun onDismiss() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 34416).isSupported) {
        }
    }

    override fun onEnabledChanged(enabled: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any?>(enabled), this, changeQuickRedirect, false, 34418).isSupported) {
        }
    }


    override fun onAnnouncementUpdated(enabled : Boolean,
                                       announcementInfo: AnnouncementInfo?,
                                       announcementSchedule: AnnouncementSchedule?) {
        if (PatchProxy.proxy(arrayOf(enabled, announcementInfo, announcementSchedule), this, changeQuickRedirect, false, 34417).isSupported) {
            return
        }
        // Both info and schedule must be present; a null schedule ends the update even though only
        // the info is read below.
        if (announcementInfo == null || announcementSchedule == null)
            return
        // The enabled parameter is not read; the switch state comes from
        // announcementInfo.switchStatus.
        val isOpen = announcementInfo.switchStatus
        val announcement = announcementInfo.content
        val timeStr = announcementInfo.scheduledTimeText
        LogUtils.debug("announcement", "operateAnnouncementFromStickPanel ->  announcement settingDialog2 onClose , isOpen : $isOpen ; content : $announcement")
        if (isOpen) {
            // No sticker is chosen when the service reports the stored context invalid, and none
            // is chosen when stickerCallback is null.
            if (serviceCallback.service.contextIsValid(serviceCallback.context)) {
                LogUtils.debug("announcement", "operateAnnouncementFromStickPanel -> set announcement sticker $timeStr")
                serviceCallback.stickerCallback?.onStickerSelected(timeStr)
            }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
