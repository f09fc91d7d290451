/*
 * Handles a bridge command that inserts a short-touch message into a live room. invoke finds the
 * room context and current Room for params.roomId. It then checks the requested area's type
 * against the room's short-term indicator config. Each missing step is logged and ends with null.
 * On a match, invoke queues an InsertMessage and returns a map holding code 1.
 */
package app.jsbridge

import app.live.base.model.WidgetConfig
import app.live.message.InsertMessage
import app.live.room.LiveRoomViewModel
import app.logging.LogUtils
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import jsbridge.permission.BridgeContext
import jsbridge.permission.CommandMethod

class ShortTouchMethod : CommandMethod<ShortTouchMethod.Params, Any?>() {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
        
    }

    override fun invoke(params: Params, context: BridgeContext): Any? {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(params, context), this, changeQuickRedirect, false, 72251)
        if (result.isSupported) return result.result
        val roomId = params.roomId ?: run {
            LogUtils.error("ShortTouchMethod", "roomId is null")
            return null
        }
        val roomContext = LiveRoomViewModel.getOrCreate(null, roomId) ?: run {
            LogUtils.error("ShortTouchMethod", "roomContext is null")
            return null
        }
        // A current room value that is null or not a Room is logged and returns null.
        val room = roomContext.`getCurrentRoom`().value as? Room ?: run {
            LogUtils.error("ShortTouchMethod", "room is null")
            return null
        }
        // A room id of 0 is rejected as invalid even though a Room object exists.
        if (room.id == 0L) {
            LogUtils.error("ShortTouchMethod", "room is error")
            return null
        }
        val shortTouchArea = params.shortTouchArea ?: run {
            LogUtils.error("ShortTouchMethod", "shortTouchArea is null")
            return null
        }
        val type = shortTouchArea.type
        val priority = shortTouchArea.priority
        // Only area types listed in the room's short-term indicator config are accepted.
        val whiteListResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(room, type, priority), this, changeQuickRedirect, false, 72252)
        // Only type is compared, while priority reaches the proxy alone. For example, elements
        // with types 3 and 5 accept type 5 and reject type 4.
        val isInWhiteList = if (whiteListResult.isSupported) {
            whiteListResult.result as Boolean
        } else {
            val map = room.shortTermIndicatorConfig.elements
            map.any { e -> type == e.value.type }
        }
        if (isInWhiteList) {
            val message = InsertMessage().apply {
                actionType = params.actionType
                // ext is always set to 1 here, whatever the request carries.
                ext = 1
                this.shortTouchArea = params.shortTouchArea
            }
            // If the message manager has no value, nothing is inserted, yet code 1 is still
            // returned below.
            roomContext.`getMessageManager`().value?.insertMessage(message, true)
            return mapOf("code" to 1)
        }
        LogUtils.info("ShortTouchMethod", "not in white list")
        return null
    }
    
    /**
     * Gson fills these fields from the JSON keys in SerializedName. When message_type is absent,
     * actionType stays 0, and roomId and shortTouchArea stay null.
     */
    data class Params(@SerializedName(value="room_id")
    @JvmField val roomId: Long? = null, @SerializedName(value="message_type")
    @JvmField val actionType: Int = 0, @SerializedName(value="shortTouchArea")
    @JvmField var shortTouchArea: WidgetConfig? = null) {
    	companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
        
    }
    }
    

}
