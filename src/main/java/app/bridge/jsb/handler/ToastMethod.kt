package app.bridge.jsb.handler

import android.text.TextUtils
import app.common.util.ToastUtils
import jsbridge.permission.BaseHybridHandler
import jsbridge.permission.BridgeContext
import org.json.JSONObject

/**
 * Shows the page's "text" as a toast; an empty text fails the call and shows nothing.
 */
class ToastMethod : BaseHybridHandler<JSONObject, Any>() {
    override fun handle(params: JSONObject, context: BridgeContext) {
        val text = params.optString("text")
        if (TextUtils.isEmpty(text)) {
            finishWithFailure()
            return
        }
        ToastUtils.showToastWithContext(context.context, text)
        finishWithSuccess()
    }
}
