package app.live.sdk.bridge.web.jsb.gotolive

import android.app.Activity
import android.net.Uri
import app.core.ServiceLocator
import com.bytedance.android.livesdk.schema.interfaces.ILiveActionHandler
import com.bytedance.ies.sdk.widgets.DataCenter
import jsbridge.permission.BridgeContext
import jsbridge.permission.CommandMethod
import org.json.JSONObject

class GotoLiveHandler(private val activity: Activity?, private val dataCenter: DataCenter?) : CommandMethod<JSONObject, JSONObject>() {

    override fun invoke(params: JSONObject, context: BridgeContext): JSONObject {
        val result = JSONObject()
        val roomId = params.optString("room_id")
        // A missing room_id reads as empty, so the call answers 0 without opening anything.
        if (roomId.isEmpty()) {
            result.put("code", 0)
            return result
        }
        val schema = Uri.parse("sslocal://webcast_room").buildUpon().appendQueryParameter("room_id", roomId)
        for (key in arrayOf("enter_from_merge", "enter_method")) {
            val value = params.optString(key)
            if (value.isNotEmpty()) {
                schema.appendQueryParameter(key, value)
            }
        }
        // Opens from the page's activity when set, else the bridge context; a missing handler
        // service counts as not handled.
        val handled = ServiceLocator.getService(ILiveActionHandler::class.java)
            ?.handle(activity ?: context.context, schema.build().toString()) == true
        result.put("code", if (handled) 1 else 0)
        return result
    }
}
