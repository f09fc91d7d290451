/*
 * Reads switch settings from an API response and stores two fast-match flags. Key 3 controls shake
 * fast match and key 4 forbids fast match in the live room. Other keys are ignored, and a null
 * data or settings list changes nothing.
 */
package app.citymatch

import app.prefs.LiveSettingKeys2
import app.live.chatroom.proto.SwitchSettingsResponse
import com.bytedance.android.live.network.response.ApiResponse as ApiResponse3
import app.prefs.LivePluginProperties
import io.reactivex.functions.Consumer

object MatchFastMatchConsumer : Consumer<Any> {
    override fun accept(t: Any) {
        val response = t as ApiResponse3<*>
        (response.data as SwitchSettingsResponse?)?.let { settingsResponse ->
            settingsResponse.settings?.forEach { setting ->
                // key 3: 摇一摇快速匹配开关,status 缺省为 1
                setting.key?.let { key ->
                    if (key.equals(3)) {
                        // The elvis binds before ==, so a missing value or status counts as 1 and
                        // leaves shake matching enabled.
                        LiveSettingKeys2.ENABLE_SHAKE_FAST_MATCH.setValue(setting.value?.status ?: 1 == 1)
                    }
                }
                // key 4: 直播间禁止快速匹配
                setting.key?.let { key ->
                    if (key.equals(4)) {
                        // Only a status of 2 forbids; a missing status defaults to 1 and gives
                        // false.
                        LiveSettingKeys2.LIVE_ROOM_FORBID_FAST_MATCH.setValue(setting.value?.status ?: 1 == 2)
                    }
                }
            }
        }
    }
}
