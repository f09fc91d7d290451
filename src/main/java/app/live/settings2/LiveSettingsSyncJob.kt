/*
 * Suspends while FetchSettingsJob runs on the IO dispatcher, then hands the response's data to
 * TTLiveSettingUtil.updateSettings with the application.
 */
package app.live.settings2

import com.bytedance.android.live.core.setting.TTLiveSettingUtil
import com.bytedance.android.live.setting.LiveSDKSettingResponse
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.app.AwemeApplication
import app.thread2.AppDispatchers
import kotlinx.coroutines.withContext

class LiveSettingsSyncJob {
    suspend fun syncLiveSDKSettings() {
        if (PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 32737).isSupported) {
            return
        }
        // withContext moves only the blocking fetch off the caller's thread, and execution returns
        // to the caller's context afterwards.
        val response: LiveSDKSettingResponse? = withContext(AppDispatchers.ioDispatcher) {
            FetchSettingsJob().fetchSettings()
        }
        // When the fetch fails or the response has no data, null is passed here.
        TTLiveSettingUtil.updateSettings(
            AwemeApplication.getApplication(),
            response?.data
        )
    }

    companion object {
        @get:JvmName("getChangeQuickRedirect")
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
