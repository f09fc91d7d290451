/*
 * Bridge command that replies with the banner state's current SEI data inside a JSON object.
 */
package app.interactive

/**
 * 返回当前的SEI数据，提供给jsbridge使用
 */
class SeiDataHandler(private val component: InteractiveComponent) : jsbridge.permission.CommandMethod<org.json.JSONObject, org.json.JSONObject>() {

    @kotlin.jvm.Throws(org.json.JSONException::class)
    override fun invoke(params: org.json.JSONObject, context: jsbridge.permission.BridgeContext): org.json.JSONObject {
        val retJsb = org.json.JSONObject()
        // let is not null-safe-called, so it still runs when bannerState is null; the reply is
        // code 0 with empty data whenever no SEI string exists, and code 1 otherwise.
        component.bannerState?.getSeiData().let {
            retJsb.put("code", if (it.isNullOrEmpty()) 0 else 1)
            retJsb.put("data", it.orEmpty())
        }
        return retJsb
    }

}
