package app.bridge.handler

import android.text.TextUtils
import app.chat.event.StartAnimationEvent
import app.events.EventBus
import jsbridge.permission.BaseHybridHandler
import jsbridge.permission.BridgeContext
import org.json.JSONObject

class ClearKeyHandler : BaseHybridHandler<JSONObject, Any>() {

    override fun handle(params: JSONObject, bridge: BridgeContext) {
        // getString throws JSONException when "key" is absent, so finishWithSuccess() is only
        // reached when the key exists.
        val key = params.getString("key")
        if (!TextUtils.isEmpty(key)) {
            val event = StartAnimationEvent(key)
            EventBus.getInstance().post(event)
        }
        // Runs even for an empty key, so the page always gets a success reply.
        finishWithSuccess()
    }

    override fun release() {}
}
