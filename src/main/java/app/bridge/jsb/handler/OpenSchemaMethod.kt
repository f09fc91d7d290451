package app.bridge.jsb.handler

import android.net.Uri
import android.text.TextUtils
import app.live.room3.LiveServiceProvider
import jsbridge.permission.BaseHybridHandler
import jsbridge.permission.BridgeContext
import org.json.JSONObject

/**
 * Opens the page's "schema" through the live service; an empty schema, no live service or a
 * schema the service does not handle fails the call.
 */
class OpenSchemaMethod : BaseHybridHandler<JSONObject, Any>() {
    override fun handle(params: JSONObject, context: BridgeContext) {
        val schema = params.optString("schema")
        val service = LiveServiceProvider.getLiveService()
        if (TextUtils.isEmpty(schema) || service == null) {
            finishWithFailure()
            return
        }
        if (service.handleSchema(context.context, Uri.parse(schema))) finishWithSuccess() else finishWithFailure()
    }
}
