/*
 * Builds JSON payloads for lottery monitoring and sends them through EventReporter on the
 * LIVE_PROFIT channel. The small put helpers delegate to JsonPutUtils, and putRoomAndUser and
 * putLotteryId fill in the shared room, user and lottery fields. reportSuccess and reportError set
 * status_code in params, zero for success and the Throwable's error code for failure; reportError
 * also copies the code and a message into the content json. The three lottery-specific methods at
 * the end build their json in this order: room and user first, then their own fields, then the
 * success or error report.
 */
package app.lottery.state

import app.core.ServiceLocator
import app.error.util.errorCode
import app.error.util.errorMsg
import app.live.room.LiveRoomViewModel
import app.monitor.EventReporter
import app.monitor.JsonPutUtils
import com.bytedance.android.live.user.IUserService
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import org.json.JSONObject

object LotteryLogUtil {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * A supported redirect skips the write entirely, leaving json without this key; putLong and
     * putString follow the same pattern.
     */
    @JvmStatic
    fun putInt(json: JSONObject, name: String, value: Int) {
        val patchRedirect = changeQuickRedirect
        if (PatchProxy.proxy(arrayOf<Any?>(json, name, value), null, patchRedirect, true, 29410).isSupported) {
            return
        }
        JsonPutUtils.putInt(json, name, value)
    }

    @JvmStatic
    fun putLong(json: JSONObject, name: String, value: Long) {
        val patchRedirect = changeQuickRedirect
        if (PatchProxy.proxy(arrayOf<Any?>(json, name, value), null, patchRedirect, true, 29393).isSupported) {
            return
        }
        JsonPutUtils.putLong(json, name, value)
    }

    @JvmStatic
    fun putString(json: JSONObject, name: String, value: String) {
        val patchRedirect = changeQuickRedirect
        if (PatchProxy.proxy(arrayOf<Any?>(json, name, value), null, patchRedirect, true, 29408).isSupported) {
            return
        }
        JsonPutUtils.putString(json, name, value)
    }

    /**
     * Writes room_id from the current room, is_anchor as the string true or false, and user_id
     * taken from the user service found through ServiceLocator.
     */
    @JvmStatic
    fun putRoomAndUser(json: JSONObject, context: LiveRoomViewModel) {
        val patchRedirect = changeQuickRedirect
        if (PatchProxy.proxy(arrayOf<Any?>(json, context), null, patchRedirect, true, 29403).isSupported) {
            return
        }
        putLong(json, "room_id", context.currentRoom.value.id)
        putString(json, "is_anchor", context.isAnchor2.value.toString())
        putLong(json, "user_id", ServiceLocator.getService(IUserService::class.java).user().getCurrentUserId())
    }

    /**
     * Only the lotteryId of the local lottery is written, under lottery_id.
     */
    @JvmStatic
    fun putLotteryId(json: JSONObject, localLotteryInfo: LocalLotteryInfo) {
        val patchRedirect = changeQuickRedirect
        if (PatchProxy.proxy(arrayOf<Any?>(json, localLotteryInfo), null, patchRedirect, true, 29402).isSupported) {
            return
        }
        putLong(json, "lottery_id", localLotteryInfo.lotteryId)
    }

    /**
     * Both status_code writes in reportError go through here, so params and json carry the same
     * code unless a redirect answers differently.
     */
    @JvmStatic
    fun getStatusCode(throwable: Throwable): Int {
        val patchRedirect = changeQuickRedirect
        val result = PatchProxy.proxy(arrayOf<Any?>(throwable), null, patchRedirect, true, 29411)
        if (result.isSupported) {
            return result.result as Int
        }
        return throwable.errorCode()
    }

    /**
     * The params object holds just the one key and value, the attribute object is empty, and json
     * travels as the content.
     */
    @JvmStatic
    fun reportEvent(name: String, key: String, value: String, json: JSONObject) {
        val patchRedirect = changeQuickRedirect
        if (PatchProxy.proxy(arrayOf<Any?>(name, key, value, json), null, patchRedirect, true, 29400).isSupported) {
            return
        }
        sendLogEvent(name, JSONObject().apply { putString(this, key, value) }, JSONObject(), json)
    }

    /**
     * All reports in this object end here, going to EventReporter on the LIVE_PROFIT channel with
     * a fixed 0L as the third argument.
     */
    @JvmStatic
    fun sendLogEvent(name: String, params: JSONObject, attribute: JSONObject, content: JSONObject) {
        val patchRedirect = changeQuickRedirect
        if (PatchProxy.proxy(arrayOf<Any?>(name, params, attribute, content), null, patchRedirect, true, 29406).isSupported) {
            return
        }
        EventReporter.report(name, EventReporter.EventChannel.LIVE_PROFIT, 0L, params, attribute, content)
    }

    /**
     * params always gets status_code; json gains status_code and status_msg unless the nested
     * redirect check claims that step, in which case the event is still sent with json as given.
     */
    @JvmStatic
    fun reportError(name: String, tag: Throwable, json: JSONObject) {
        val patchRedirect = changeQuickRedirect
        if (PatchProxy.proxy(arrayOf<Any?>(name, tag, json), null, patchRedirect, true, 29404).isSupported) {
            return
        }
        val params = JSONObject()
        val attribute = JSONObject()
        putInt(params, "status_code", getStatusCode(tag))
        // This nested check lets a redirect take over filling json on its own, separately from the
        // outer method's check.
        if (!PatchProxy.proxy(arrayOf<Any?>(json, tag), null, changeQuickRedirect, true, 29405).isSupported) {
            putInt(json, "status_code", getStatusCode(tag))
            val msgResult = PatchProxy.proxy(arrayOf<Any?>(tag), null, changeQuickRedirect, true, 29409)
            val statusMsg = if (msgResult.isSupported) {
                msgResult.result as String
            } else {
                // Falls back to the Throwable's toString when errorMsg yields null, so status_msg
                // is always written in this branch; for example, an IOException with message
                // timeout would give java.io.IOException: timeout.
                tag.errorMsg() ?: tag.toString()
            }
            putString(json, "status_msg", statusMsg)
        }
        sendLogEvent(name, params, attribute, json)
    }

    /**
     * Success is signalled only by status_code 0 in params; json passes through unchanged as the
     * content.
     */
    @JvmStatic
    fun reportSuccess(name: String, json: JSONObject) {
        val patchRedirect = changeQuickRedirect
        if (PatchProxy.proxy(arrayOf<Any?>(name, json), null, patchRedirect, true, 29398).isSupported) {
            return
        }
        sendLogEvent(name, JSONObject().apply { putInt(this, "status_code", 0) }, JSONObject(), json)
    }

    /**
     * Reports the event's class simple name under event, so each LocalLotteryEvent subclass
     * appears as its own value, always as a success.
     */
    @JvmStatic
    fun reportEventLotteryFromIMStatus(context: LiveRoomViewModel, event: LotteryEventHandler.LocalLotteryEvent) {
        val json = JSONObject()
        putRoomAndUser(json, context)
        putLotteryId(json, event.info)
        putString(json, "event", event.javaClass.simpleName)
        reportSuccess("garvinia_lottery_from_im_status", json)
    }

    /**
     * has_permission is written as the string true or false, and the report always counts as a
     * success with status_code 0.
     */
    @JvmStatic
    fun reportSuccessLotteryCheckedPermissionStatus(context: LiveRoomViewModel, hasPermission: Boolean) {
        val json = JSONObject()
        putRoomAndUser(json, context)
        putString(json, "has_permission", hasPermission.toString())
        reportSuccess("garvinia_lottery_checked_permission_status", json)
    }

    /**
     * Uses the same event name as the success report above; the outcome shows only through
     * status_code and status_msg.
     */
    @JvmStatic
    fun reportErrorLotteryCheckedPermissionStatus(context: LiveRoomViewModel, throwable: Throwable) {
        val json = JSONObject()
        putRoomAndUser(json, context)
        reportError("garvinia_lottery_checked_permission_status", throwable, json)
    }
}
