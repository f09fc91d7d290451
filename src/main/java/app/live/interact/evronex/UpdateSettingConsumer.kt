/*
 * Handles a delivered update-setting response without reading its body. It logs the parameters
 * that were sent and turns the local verify setting off. It then posts a verify-mode change event
 * so pages that listen refresh their empty state, and reports the popup request as a success.
 */
package app.live.interact.evronex

import app.logging.LogUtils
import app.events.EventBus
import app.link.event.LinkLogger
import app.live.event.EvroNexVerifyModeChangeEvent
import com.bytedance.android.live.network.response.ApiResponse
import app.prefs.LiveSettingKeys2 as LiveSettingKeys

import io.reactivex.functions.Consumer

import java.util.HashMap

class UpdateSettingConsumer<T>(private val params: HashMap<String, Any>) : Consumer<ApiResponse<T>> {

  override fun accept(t: ApiResponse<T>) {
    LogUtils.debug("garvinia_link", "evroNex " + "update_setting " + params)
    LiveSettingKeys.VIDEO_TALK_NEED_VERIFY.value = false
    EventBus.getInstance().post(EvroNexVerifyModeChangeEvent(false))
    LinkLogger.reportAutoLinkPopupRequestSuccess("no_apply_popup")
  }
}
