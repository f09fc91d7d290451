/*
 * Holds what a notification-setting action needs: an optional dialog host, an optional room and
 * the entry source. Its dismiss() closes the menu through the host. The dialog builds one manager
 * and passes it to the click handler of each option.
 */
package app.live.notification.setting

import com.bytedance.android.live.core.setting.SettingKey
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.android.livesdkapi.model.ReportConfig
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 设置菜单动作管理器
 */
public class NotificationActionsManager(
    /**
     * 设置菜单容器，用于关闭弹窗
     */
    public val host: SettingDialogHost?,
    /**
     * 房间信息
     */
    public val room: Room?,
    public val enterFrom: String,
    enterSource: String,
    public val autoDismiss: Boolean?
) {
    public companion object {

        @JvmField
        public var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    init {
        val key: SettingKey<ReportConfig> = LiveSettingKeys.REPORT_CONFIG
        val reportConfig = key.value
    }

    /**
     * 关闭设置菜单
     */
    public fun dismiss() {
        // If a Robust patch handles this call, the host is not touched. With a null host,
        // dismiss() does nothing.
        if (PatchProxy.proxy(arrayOf<Any?>(), this, NotificationActionsManager.changeQuickRedirect, false, 56958).isSupported) {
            return
        }
        host?.dismiss()
    }
}
