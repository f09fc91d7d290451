/*
 * Answers a bridge call with the presenter's getSeiUpdate string as "data", and sets "code" to 1
 * only when that string is non-empty.
 */
package app.vs.widget.bridge

import android.text.TextUtils
import jsbridge.permission.BridgeContext
import jsbridge.permission.CommandMethod
import org.json.JSONObject

class GetSeiUpdateMethod(private val context: FlowContract) : CommandMethod<Any, Any>() {

    override fun invoke(params: Any, bridgeContext: BridgeContext): Any {
        val json =
                params as JSONObject
        val result = JSONObject()

        val presenter = context.presenter as? VsInteractivePresenter
        // If the presenter is not a VsInteractivePresenter, or it returns null, sei falls back to
        // "", which gives code 0.
        val sei = presenter?.getSeiUpdate() ?: ""

        result.put("code", if (TextUtils.isEmpty(sei)) 0 else 1)
        result.put("data", sei)

        return result
    }
}
