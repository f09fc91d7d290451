/*
 * Receives results from an announcement settings dialog and passes an accepted schedule to the
 * sticker widget as display text. Each callback first hands its arguments to PatchProxy, and if
 * that call reports the call as handled, the method returns without running its own body. Only the
 * update callback has behavior of its own; the enabled and dismiss callbacks end after that check.
 */
package app.live.banner

import announcement.weekday.AnnouncementSchedule
import app.logging.LogUtils
import com.bytedance.android.livesdk.announce.AnnouncementInfo
import com.bytedance.android.livesdk.chatroom.viewmodule.AnchorStickerWrapperWidget
import com.bytedance.android.livesdkapi.announcement.IAnnouncementService
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 公告设置弹窗的回调
 */
class AnnouncementSettingListener(@JvmField val widget: AnchorStickerWrapperWidget?) :
    IAnnouncementService.AnnouncementSettingCallback {
    override fun onAnnouncementUpdated(
        isAccessible: Boolean,
        announcementInfo: AnnouncementInfo?,
        newDate: AnnouncementSchedule?
    ) {
        // The boolean goes in as a byte, 1 for true and 0 for false, alongside the raw info and
        // schedule.
        if (PatchProxy.proxy(
                arrayOf<Any?>((if (isAccessible) 1 else 0).toByte(), announcementInfo, newDate),
                this,
                changeQuickRedirect,
                false,
                44463
            ).isSupported
        ) {
            return
        }
        // The sticker is updated only when access is granted and a schedule is present; otherwise
        // both values are logged as an error and the widget is left as it was.
        if (isAccessible && newDate != null) {
            widget!!.updateAnnouncementSticker(newDate.getDisplayText(), true)
        } else {
            LogUtils.error("AnchorStickerWrapperWidget", "openAnnouncementSettingDialog onAnnouncementSubmit: success:$isAccessible, newDate: $newDate")
        }
    }

    override fun onEnabledChanged(enabled: Boolean) {
        if (PatchProxy.proxy(
                arrayOf<Any?>((if (enabled) 1 else 0).toByte()),
                this,
                changeQuickRedirect,
                false,
                44464
            ).isSupported
        ) {
            return
        }
    }

    override fun onDismiss() {
        if (PatchProxy.proxy(
                arrayOf<Any?>(),
                this,
                changeQuickRedirect,
                false,
                44462
            ).isSupported
        ) {
            return
        }
    }

    companion object {
        /**
         * Shared by all instances; while it is null, PatchProxy is called with no redirect object.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
