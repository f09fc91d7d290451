/*
 * Loads the live SDK settings page through PageLoader and parses it with Gson into a
 * LiveSDKSettingResponse. LiveSettingsSyncJob calls it on its IO dispatcher.
 */
package app.live.settings2

import com.bytedance.android.live.setting.LiveSDKSettingResponse
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import live.base.robust.JsonUtils

class FetchSettingsJob {
    fun fetchSettings(): LiveSDKSettingResponse? {
        val patch = PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 32734)
        if (patch.isSupported) {
            return patch.result as LiveSDKSettingResponse?
        }
        // Yields null if Gson is unavailable or the page comes back null. Any Throwable from
        // loading or parsing also becomes null.
        return try {
            JsonUtils.getGson()?.fromJson(
                PageLoader.loadPage(-1, "https://live-api.example/webcast/setting/"),
                LiveSDKSettingResponse::class.java
            )
        } catch (e: Throwable) {
            null
        }
    }

    companion object {
        @get:JvmName("getChangeQuickRedirect")
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
