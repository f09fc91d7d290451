/*
 * Bridge command that takes a long "user_id" from JSON params, hands it to
 * GiftSendHelper.changeReceiver and returns true once the call completes.
 */
package app.gift.bridge

import app.gift.grouplive.anchorlist.GiftSendHelper
import jsbridge.permission.BridgeContext
import jsbridge.permission.CommandMethod
import org.json.JSONException
import org.json.JSONObject

object CheckUserIdMethod : CommandMethod<Any, Any>() {

    override fun invoke(params: Any, context: BridgeContext): Boolean {
        return try {
            // A non-JSONObject params throws rather than returning false.
            GiftSendHelper.changeReceiver((params as JSONObject).getLong("user_id"))
            true
        } catch (e: JSONException) {
            false
        }
    }
}
