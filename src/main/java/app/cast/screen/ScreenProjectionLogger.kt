/*
 * Reports screen-projection analytics events built from a DataCenter. Most log methods choose an
 * event name and optional extras and pass them to logEvent. logEvent gathers anchor, room, request
 * and user ids, orientation, paid-live status and room type, then sends the map through
 * EventTracker and writes a debug log. logProjectionEnd builds its own map the same way, takes
 * request_page from the cast view model, and sends two events from one map. A null DataCenter
 * sends nothing.
 */
package app.cast.screen

import com.bytedance.android.live.user.IUserService
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter
import app.core.ServiceLocator
import app.live.castscreen.CastScreenViewModel
import app.live.stats.EventTracker
import app.live.ticketsale.PaidLiveUtils
import app.logging.LogUtils
import live.search.params.EventParams
import live.util2.LiveUtils

class ScreenProjectionLogger {

  companion object {
    val instance = ScreenProjectionLogger() // 单例
    var defaultFrom = "other"

  }


  // --------事件上报-----------------
  // 点击投屏icon
  fun logClick(center: DataCenter?, from: String) {
    var map = (LiveUtils.newEmptyMapChecked(from, "from") as HashMap<String, String>)
    // 当前投屏状态
    val castScreenMode2 = CastScreenViewModel.getForDataCenter(center)
    // "1" only when the view model exists and its castScreenMode value is true; a missing view
    // model or null value gives "0".
    map["is_cast_screen"] = if (castScreenMode2?.castScreenMode?.value == true) "1" else "0"
    logEvent(
      eventName = "livesdk_screen_projection_click",
      center = center,
      from = from,
      extra = map
    )
  }

  // 请求接口
  fun logRequestUrl(center: DataCenter?, fromType: String) {
    logEvent(
      eventName = "livesdk_screen_projection_request_url",
      center = center,
      from = fromType
    )
  }

  // 请求成功
  fun logRequestUrlSuccess(
    center: DataCenter?,
    fromType: String
  ) {
    logEvent(
      eventName = "livesdk_screen_projection_request_url_success",
      center = center,
      from = fromType
    )
  }

  // 开始发送投屏指令
  fun logSendUrl(center: DataCenter?, fromType: String) {
    logEvent(
      eventName = "livesdk_screen_projection_send_url",
      center = center,
      from = fromType
    )
  }

  // 开始投屏
  fun logProjectionStart(
    center: DataCenter?,
    fromType: String,
    castMode: String,
  ) {
    // cast_mode is always put here, even when castMode is empty, unlike logProjectionEnd, which
    // skips empty values.
    val extra = HashMap<String, String>().apply { put("cast_mode", castMode) }
    logEvent(
      eventName = "livesdk_screen_projection_start",
      center = center,
      from = fromType,
      extra = extra
    )
  }

  // 投屏结束，同时上报投屏时长
  fun logProjectionEnd(
    center: DataCenter?,
    from: String,
    duration: String,
    castMode: String,
  ) {
    // Fields are gathered here instead of through logEvent because request_page comes from the
    // view model, not from the caller, and two events share the map.
    val combinedMap = mutableMapOf<String, String>()
    center?.let {
      val room = it.get<Room>("data_room", null)
      room?.let {
        combinedMap["anchor_id"] = it.ownerUserId.toString()
      }
      room?.let {
        it.getIdStr()?.let { idStr -> combinedMap["room_id"] = idStr }
      }
      room?.let {
        it.requestId?.let { requestId -> combinedMap["request_id"] = requestId }
      }
      val iUserService = ServiceLocator.getService(IUserService::class.java)
      combinedMap["user_id"] = iUserService.user().getCurrentUserId().toString()

      // When "data_is_portrait" is absent the default true applies, so room_orientation becomes
      // "0"; any value other than true gives "1".
      val isPortrait = it.get("data_is_portrait", true)
      combinedMap["room_orientation"] = (if (isPortrait != true) 1 else 0).toString()
      // The paid-live keys appear only for paid live rooms and are absent otherwise.
      if (PaidLiveUtils.isCenterPaidLive(center)) {
        val isPaidLive = if (PaidLiveUtils.isCenterPaidLive(center)) "1" else "0"
        combinedMap["is_paidlive"] = isPaidLive
        combinedMap["watch_paidlive_status"] = PaidLiveUtils.getWatchStatus(center)
      }

      if (castMode.isNotEmpty()) {
        combinedMap["cast_mode"] = castMode
      }
      // room_type follows the stream orientation and falls back to "landscape", so it can disagree
      // with room_orientation, which comes from a different key.
      combinedMap["room_type"] = CastLayoutHelper.instance.getOrientationName(center)
      val currentRequestPage2 =
        CastScreenViewModel.getForDataCenter(center)?.currentRequestPage?.value ?: "more"  // 请求页面默认为"more"
      combinedMap.put("request_page", currentRequestPage2)
      EventTracker.getInstance()
        .sendLog(
          "livesdk_screen_projection_end",
          combinedMap,
          EventParams::class.java,
          Room::class.java
        )
      LogUtils.debug("CastScreenLogHelper", "eventName = livesdk_screen_projection_end, $combinedMap")
      // duration is put only after the end event has been handed to sendLog. The same map is then
      // sent again as the duration event.
      combinedMap["duration"] = duration
      EventTracker.getInstance()
        .sendLog(
          "livesdk_screen_projection_duration",
          combinedMap,
          EventParams::class.java,
          Room::class.java
        )
      LogUtils.debug("CastScreenLogHelper", "eventName = livesdk_screen_projection_duration, $combinedMap")
    }
  }

  // 投屏失败 error_msg
  fun logProjectionFailed(
    center: DataCenter?,
    fromType: String,
    errorMsg: String?
  ) {
    val extra = (LiveUtils.newEmptyMapChecked(fromType, "fromType") as HashMap<String, String>)
    // A null message leaves the error key out rather than sending an empty value.
    if (errorMsg != null) {
      extra["cast_screen_error_msg"] = errorMsg
    }
    logEvent(
      eventName = "livesdk_screen_projection_failed",
      center = center,
      from = fromType,
      extra = extra
    )
  }

  // 退出投屏，附带投屏状态
  fun logExit(center: DataCenter?, fromType: String, status: String) {
    // A single entry with the exit status; logEvent merges it over the shared fields.
    val extra = LinkedHashMap<String, String>().apply {
      put("cast_screen_status", status)
    }
    logEvent(
      eventName = "livesdk_screen_projection_exit",
      center = center,
      from = fromType,
      extra = extra
    )
  }

  // 点击设备
  fun logDeviceClick(center: DataCenter?, showFrom: String) {
    logEvent(
      eventName = "livesdk_screen_projection_device_click",
      center = center,
      from = showFrom
    )
  }

  fun logScanStart(center: DataCenter?, from: String) {
    logEvent(
      eventName = "livesdk_screen_projection_scan_start",
      center = center,
      from = from
    )
  }

  fun logScanSuccess(center: DataCenter?, from: String) {
    logEvent(
      eventName = "livesdk_screen_projection_scan_success",
      center = center,
      from = from
    )
  }

  fun logDeviceRefresh(center: DataCenter?, from: String) {
    logEvent(
      eventName = "livesdk_screen_projection_device_refresh",
      center = center,
      from = from
    )
  }

  // 切换设备
  fun logChangeDeviceClick(center: DataCenter?, fromType: String) {
    var extra = (LiveUtils.newEmptyMapChecked(fromType, "fromType") as HashMap<String, String>)
    val castMode2 = CastScreenViewModel.getForDataCenter(center)
    extra["is_cast_screen"] = if (castMode2?.castScreenMode?.value == true) "1" else "0"
    logEvent(
      eventName = "livesdk_screen_projection_change_device_click",
      center = center,
      from = fromType,
      extra = extra
    )
  }

  // 点击画质
  fun logClarityClick(center: DataCenter?, fromType: String) {
    logEvent(
      eventName = "livesdk_screen_projection_clarity_click",
      center = center,
      from = fromType
    )
  }

  // 切换画质
  fun logClarityChange(center: DataCenter?, fromType: String) {
    logEvent(
      eventName = "livesdk_screen_projection_clarity_change",
      center = center,
      from = fromType
    )
  }

  /**
   * Every event gets the same base fields. Extras are merged last, so an extra key with the same
   * name as a base key replaces it. The default empty map adds nothing.
   */
  fun logEvent(
    eventName: String,
    center: DataCenter?,
    from: String,
    extra: Map<String, String> = LinkedHashMap(),
  ) {
    // Without a DataCenter no fields can be read, so no event is sent or logged.
    center?.let {
      val combinedMap = HashMap<String, String>()

      val room = it.get<Room>("data_room", null)
      room?.let {
        combinedMap["anchor_id"] = it.ownerUserId.toString()
      }
      room?.let {
        it.getIdStr()?.let { idStr -> combinedMap["room_id"] = idStr }
      }
      room?.let {
        it.requestId?.let { requestId -> combinedMap["request_id"] = requestId }
      }
      // 添加用户ID
      val iUserService = ServiceLocator.getService(IUserService::class.java)
      combinedMap["user_id"] = iUserService.user().getCurrentUserId().toString()

      // 添加房间方向
      val isPortrait = it.get("data_is_portrait", true)
      combinedMap["room_orientation"] = (if (isPortrait != true) 1 else 0).toString()
      // Same rule as in logProjectionEnd: the paid-live keys are written only for paid live rooms.
      if (PaidLiveUtils.isCenterPaidLive(center)) {
        val isPaidLive = if (PaidLiveUtils.isCenterPaidLive(center)) "1" else "0"
        combinedMap["is_paidlive"] = isPaidLive
        combinedMap["watch_paidlive_status"] = PaidLiveUtils.getWatchStatus(center)
      }

      // 添加房间类型
      combinedMap["room_type"] = CastLayoutHelper.instance.getOrientationName(center)

      // 记录当前来源
      combinedMap["request_page"] = from

      // 合并额外的参数
      if (extra.isNotEmpty()) {
        combinedMap.putAll(extra)
      }
      // The map is sent before the debug line, so the log shows exactly the keys that were sent.
      EventTracker.getInstance().sendLog(eventName, combinedMap, EventParams::class.java, Room::class.java)
      LogUtils.debug("CastScreenLogHelper", "eventName =  $eventName, $combinedMap")
    }
  }

}
