/*
 * A bridge method that copies the page's "content" to the clipboard as plain text, under the label
 * "text".
 */
package app.bridge.jsb.handler

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.text.TextUtils
import jsbridge.permission.BaseHybridHandler
import jsbridge.permission.BridgeContext
import org.json.JSONObject

class CopyTextMethod : BaseHybridHandler<JSONObject, Any>() {
    override fun handle(params: JSONObject, context: BridgeContext) {
        val content = params.optString("content")
        val clipboard = context.context?.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
        // A missing or empty content, or a context that gives no clipboard, fails the call and
        // leaves the clipboard as it was.
        if (TextUtils.isEmpty(content) || clipboard == null) {
            finishWithFailure()
            return
        }
        clipboard.setPrimaryClip(ClipData.newPlainText("text", content))
        finishWithSuccess()
    }
}
