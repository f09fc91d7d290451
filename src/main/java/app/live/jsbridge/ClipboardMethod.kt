/*
 * Answers a bridge call by reading the text of the first clipboard item and finishing with
 * {"content": text}. Reading is refused until PrivacyPolicyHelper.agreed is true. That refusal,
 * and any exception thrown while reading, ends the call through finishWithFailure.
 */
package app.live.jsbridge

import android.content.ClipboardManager
import android.content.Context
import app.patch6.PrivacyPolicyHelper
import jsbridge.permission.BaseHybridHandler
import jsbridge.permission.BridgeContext
import org.json.JSONObject

class ClipboardMethod : jsbridge.permission.BaseHybridHandler<Any?, JSONObject>() {
    override fun handle(obj: Any?, ctx: jsbridge.permission.BridgeContext) {
        // The argument must be a JSONObject; this cast sits outside the try, so a wrong type
        // throws here instead of reaching finishWithFailure.
        obj as JSONObject
        try {
            val cmb = ctx.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val params = JSONObject()
            // reading the clipboard requires the privacy policy to be agreed
            if (!PrivacyPolicyHelper.agreed) {
                throw IllegalArgumentException("getPrimaryClip Privacy policy has not been agreed!")
            }
            // A null clip or null text falls back to "" instead of failing.
            val content = cmb.primaryClip?.getItemAt(0)?.coerceToText(ctx.context)?.toString()
                    ?: ""
            params.put("content", content)
            finishWithResult(params)
        } catch (e: Exception) {
            e.printStackTrace()
            finishWithFailure(e)
        }
    }

    override fun release() {
        // DO NOTHING
    }
}
