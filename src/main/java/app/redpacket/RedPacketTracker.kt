/*
 * Collects red-packet telemetry into JSON objects and reports it through EventReporter on the
 * LIVE_PROFIT channel. The put helpers fill a JSONObject supplied by the caller with room, packet
 * and rush-result fields. The report methods then add status fields and send that object as the
 * event context. Every report passes through sendProfitEvent, so changing its arguments affects
 * all events.
 */
package app.redpacket

import app.core.ServiceLocator
import app.error.util.errorCode
import app.error.util.errorMsg
import app.live.room.LiveRoomViewModel
import app.monitor.EventReporter
import app.monitor.JsonPutUtils
import com.bytedance.android.live.profit.redpacket.RedPacketDataSource
import com.bytedance.android.live.profit.redpacket.RedPacketRushResult
import com.bytedance.android.live.user.IUserService
import com.meituan.robust.ChangeQuickRedirect
import org.json.JSONObject

object RedPacketTracker {

  @JvmField
  var changeQuickRedirect: ChangeQuickRedirect? = null

  fun putInt(json: JSONObject, key: String, value: Int) =
    JsonPutUtils.putInt(json, key, value)

  fun putLong(json: JSONObject, key: String, value: Long) =
    JsonPutUtils.putLong(json, key, value)

  fun putString(json: JSONObject, key: String, value: String) =
    JsonPutUtils.putString(json, key, value)

  fun putRoomContext(json: JSONObject, roomViewModel: LiveRoomViewModel) {
    // The !! assertions throw if currentRoom or isAnchor2 holds no value yet, so this must run
    // only after the room view model is populated; is_anchor is stored as the string "true" or
    // "false".
    putLong(json, "room_id", roomViewModel.currentRoom.value!!.id)
    putString(json, "is_anchor", roomViewModel.isAnchor2.value!!.toString())
    putLong(json, "user_id", ServiceLocator.getService(IUserService::class.java).user().currentUserId)
  }

  fun putRedPacketInfo(json: JSONObject, info: RedPacketInfo) {
    putLong(json, "red_packet_id", info.id)
    putLong(json, "red_packet_sender_id", info.sender.id)
    putString(
      json,
      "red_packet_data_source",
      if (info.dataSource == RedPacketDataSource.API) "API" else "IM",
    )
    putString(json, "red_packet_is_risk_sender", info.isRiskSender.toString())
  }

  fun putRushResult(json: JSONObject, result: RedPacketRushResult, status: String) {
    // Results that did not succeed record 0 coins and gift id 0, so a failed rush reports
    // coin_count 0 and gift_id 0, with only the caller's status text to tell it apart.
    val coinCount = (result as? RedPacketRushResult.Succeeded)?.coinCount ?: 0
    val giftId = (result as? RedPacketRushResult.Succeeded)?.giftId ?: 0L
    putInt(json, "red_packet_rush_result_coin_count", coinCount)
    putLong(json, "red_packet_rush_result_gift_id", giftId)
    putString(json, "red_packet_rush_result_status", status)
  }

  fun getErrorCode(throwable: Throwable): Int = throwable.errorCode()

  fun sendEvent(eventName: String, key: String, value: String, json: JSONObject) {
    val customData = JSONObject()
    val noCustomData = JSONObject()
    // Only this single key and value go into custom data; the second object stays empty and json
    // travels as the event context.
    putString(customData, key, value)
    sendProfitEvent(eventName, customData, noCustomData, json)
  }

  fun sendProfitEvent(
    eventName: String,
    customData: JSONObject,
    noCustomData: JSONObject,
    eventContext: JSONObject,
  ) {
    EventReporter.report(eventName, EventReporter.EventChannel.LIVE_PROFIT, 0, customData, noCustomData, eventContext)
  }

  fun reportError(eventName: String, throwable: Throwable, json: JSONObject) {
    val customData = JSONObject()
    val noCustomData = JSONObject()

    // The status code is written to both custom data and the context; status_msg falls back to the
    // throwable's toString when errorMsg() returns null.
    putInt(customData, "status_code", getErrorCode(throwable))
    putInt(json, "status_code", getErrorCode(throwable))
    putString(json, "status_msg", throwable.errorMsg() ?: throwable.toString())

    sendProfitEvent(eventName, customData, noCustomData, json)
  }

  /**
   * Success counterpart of [reportError]: the request is reported with status code 0.
   */
  fun reportNormalRequest(eventName: String, json: JSONObject) {
    val customData = JSONObject()
    val noCustomData = JSONObject()
    putInt(customData, "status_code", 0)
    putInt(json, "status_code", 0)
    sendProfitEvent(eventName, customData, noCustomData, json)
  }

  fun reportImStatus(redPacketInfo: RedPacketInfo, roomContext: LiveRoomViewModel, statusMsg: String) {
    val reportJson = JSONObject()
    putRoomContext(reportJson, roomContext)
    putRedPacketInfo(reportJson, redPacketInfo)
    // statusMsg goes into the context here and again into custom data through sendEvent.
    putString(reportJson, "red_packet_from_im_status", statusMsg)

    sendEvent("garvinia_redpacket_from_im_status", "red_packet_from_im_status", statusMsg, reportJson)
  }
}
