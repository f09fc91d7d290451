/*
 * Applies a successful settings-load response: it sets NotificationSettingStore.enabled, stores
 * that value for the current user, saves the whole map, and only then clears loading.
 */
package live.notification

import app.core.ServiceLocator
import com.bytedance.android.live.network.response.ApiResponse as ApiResponse3
import app.prefs.LiveSettingKeys2
import com.bytedance.android.live.user.IUserService
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer
import live.notification.model.UserListResponse
import live.util2.LiveUtils

object SettingLoadConsumer : Consumer<Any> {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun accept(t: Any) {
        val response = t as ApiResponse3<*>
        val patch1 = PatchProxy.proxy(arrayOf<Any>(response), this, changeQuickRedirect, false, 81897)
        if (patch1.isSupported) return
        val body = response.data
        // True only when data is present and total is not zero: total 3 gives true, while total 0
        // or null data gives false. Data of another type fails the cast.
        NotificationSettingStore.enabled = body != null && (body as UserListResponse).total != 0
        val map = NotificationSettingStore.settingsMap
        val userId = LiveUtils.currentUserIdString(ServiceLocator.getService(IUserService::class.java))
        map[userId] = NotificationSettingStore.enabled
        LiveSettingKeys2.NOTIFICATION_SETTING_SHOW.setValue(NotificationSettingStore.settingsMap)
        NotificationSettingStore.loading = false
    }
}
