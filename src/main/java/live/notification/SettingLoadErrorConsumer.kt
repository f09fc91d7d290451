/*
 * Handles a failed settings load the same way as an empty result: loading is cleared, enabled is
 * forced to false, and false is saved for the current user.
 */
package live.notification

import app.core.ServiceLocator
import app.prefs.LiveSettingKeys2
import com.bytedance.android.live.user.IUserService
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer
import live.util2.LiveUtils

object SettingLoadErrorConsumer : Consumer<Any> {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun accept(t: Any) {
        val patch1 = PatchProxy.proxy(arrayOf<Any>(t as Throwable), this, changeQuickRedirect, false, 81898)
        if (patch1.isSupported) return
        // Unlike the success path, loading is cleared first, so it is already false even if the
        // save below throws.
        NotificationSettingStore.loading = false
        NotificationSettingStore.enabled = false
        val map = NotificationSettingStore.settingsMap
        val userId = LiveUtils.currentUserIdString(ServiceLocator.getService(IUserService::class.java))
        map[userId] = NotificationSettingStore.enabled
        LiveSettingKeys2.NOTIFICATION_SETTING_SHOW.setValue(NotificationSettingStore.settingsMap)
    }
}
