package app.bridge.jsb.handler

import app.events.EventBus
import com.bytedance.android.livesdk.chatroom.event.UserProfileEvent
import jsbridge.permission.BaseHybridHandler
import jsbridge.permission.BridgeContext
import org.json.JSONObject

/** The user bridge methods of the live pages. */
class UserMethods {

    /**
     * Opens the profile card of the user the page names ("user_id"): the room shows it when it
     * gets the UserProfileEvent. A missing or non-numeric id fails the call.
     */
    class ProfileMethod : BaseHybridHandler<JSONObject, Any>() {
        override fun handle(params: JSONObject, context: BridgeContext) {
            val userId = params.optString("user_id").toLongOrNull() ?: 0L
            if (userId <= 0L) {
                finishWithFailure()
                return
            }
            EventBus.getInstance().post(UserProfileEvent(userId))
            finishWithSuccess()
        }
    }
}
