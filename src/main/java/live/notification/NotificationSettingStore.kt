/*
 * Keeps the shared notification-setting flags and a per-user cache of the enabled value. enabled
 * and loading are plain fields that the load consumers also write. settingsMap is read once, when
 * the object is first used, and every change is saved by writing the whole map back.
 */
package live.notification

import app.core.ServiceLocator
import app.prefs.LiveSettingKeys2
import com.bytedance.android.live.user.IUserService
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import live.util2.LiveUtils

object NotificationSettingStore {
    @JvmField
    var enabled: Boolean = false

    @JvmField
    var loading: Boolean = false

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    // Per-user flags, persisted to the live plugin properties
    @JvmField
    val settingsMap: MutableMap<String, Boolean> = LiveUtils.getPluginValue(
        LiveSettingKeys2.NOTIFICATION_SETTING_SHOW,
        "LivePluginProperties.LIV\u2026NOTIFICATION_SETTING_SHOW",
        "LivePluginProperties.LIV\u2026CATION_SETTING_SHOW.value"
    ) as MutableMap<String, Boolean>

    fun setEnabled(enabled: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any>((if (enabled) 1 else 0).toByte()), this, changeQuickRedirect, false, 81899).isSupported) return
        this.enabled = enabled
        // The current user's id string is the key, so a repeat call for the same user overwrites
        // its entry.
        settingsMap[LiveUtils.currentUserIdString(ServiceLocator.getService(IUserService::class.java))] = this.enabled
        LiveSettingKeys2.NOTIFICATION_SETTING_SHOW.setValue(settingsMap)
    }
}
