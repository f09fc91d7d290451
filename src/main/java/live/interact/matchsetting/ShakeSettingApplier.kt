/*
 * Success handler for the update request: on any response it stores the switch state that was
 * requested.
 */
package live.interact.matchsetting

import com.bytedance.android.live.network.response.ApiResponse as ApiResponse3
import app.prefs.LiveSettingKeys2
import io.reactivex.functions.Consumer

class ShakeSettingApplier(private val enabled: Boolean) : Consumer<ApiResponse3<Any>> {

  override fun accept(response: ApiResponse3<Any>) {
    /**
     * 更新本地的摇一摇开关值
     */
    LiveSettingKeys2.ENABLE_SHAKE_FAST_MATCH.value = enabled
  }
}
