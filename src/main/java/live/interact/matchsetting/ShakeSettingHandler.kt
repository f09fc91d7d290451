/*
 * Reads the settings reply and acts only on entries keyed ENABLE_FASTMATCH_SHAKE. For those, it
 * writes the enabled flag and the raw status into local preferences.
 */
package live.interact.matchsetting

import app.live.chatroom.proto.SwitchSetting
import app.live.chatroom.proto.SwitchSettingsResponse
import com.bytedance.android.live.network.response.ApiResponse as ApiResponse3
import app.prefs.LiveSettingKeys2
import io.reactivex.functions.Consumer

/**
 * 处理接口返回的摇一摇设置数据
 */
object ShakeSettingHandler : Consumer<ApiResponse3<SwitchSettingsResponse>> {

  override fun accept(response: ApiResponse3<SwitchSettingsResponse>) {
    val settingsResponse = response.data;
    settingsResponse?.settings?.forEach {
      if (it.key == SwitchSetting.SwitchKey.ENABLE_FASTMATCH_SHAKE.value) {
        // A status of 1, or a missing status, means enabled. For example, status 2 gives false,
        // while null gives true and stores null as the default.
        LiveSettingKeys2.ENABLE_SHAKE_FAST_MATCH.value = (it.value?.status ?: 1) == 1
        // 记录接口返回的摇一摇原始状态
        LiveSettingKeys2.ENABLE_SHAKE_FAST_MATCH_DEFAULT.value = it.value?.status
      }
    }
  }
}
