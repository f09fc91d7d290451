/*
 * Receives the outcome of an announcement-setting request and, only when it succeeded, forwards
 * the announcement text and its on/off switch to the host through two static
 * AnnouncementSettingMethod calls, the setting first and the time schedule second. The other two
 * callbacks do nothing beyond their PatchProxy check.
 */
package app.bridge.handler

import announcement.weekday.AnnouncementSchedule
import com.bytedance.android.livesdk.announce.AnnouncementInfo
import com.bytedance.android.livesdkapi.announcement.IAnnouncementService
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import jsbridge.permission.BridgeContext

class AnnouncementListener(@JvmField val host: AnnouncementSettingMethod, @JvmField val context: BridgeContext) : IAnnouncementService.AnnouncementSettingCallback {
    override fun onAnnouncementUpdated(success: Boolean, info: AnnouncementInfo?, schedule: AnnouncementSchedule?) {
        // The Boolean goes to PatchProxy as a byte, 1 for true and 0 for false, and a supported
        // result ends the callback before anything is forwarded.
        if (PatchProxy.proxy(
                arrayOf<Any?>((if (success) 1 else 0).toByte(), info, schedule),
                this,
                changeQuickRedirect,
                false,
                5898
            ).isSupported
        ) return
        if (success) {
            // A null info gives empty content and a closed switch, because only an explicit true
            // switchStatus counts as open.
            val content = info?.content ?: ""
            val open = info?.switchStatus == true
            AnnouncementSettingMethod.sendAnnouncementSetting(host, context, content, open)
            AnnouncementSettingMethod.sendTimeSchedule(host, content, open)
        }
    }

    override fun onEnabledChanged(enabled: Boolean) {
        if (PatchProxy.proxy(
                arrayOf<Any?>((if (enabled) 1 else 0).toByte()),
                this,
                changeQuickRedirect,
                false,
                5899
            ).isSupported
        ) return
    }

    override fun onDismiss() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 5897).isSupported) {
            return
        }
    }

    companion object {
        @JvmField
        public var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
